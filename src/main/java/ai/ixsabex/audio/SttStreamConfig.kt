/*
 * Settings for one recognition stream: the locale of the language and the input sample rate.
 */
package ai.ixsabex.audio

import ai.ixsabex.util.Locale

data class SttStreamConfig(val locale: Locale, val sampleRate: Int)
