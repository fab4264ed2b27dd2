/*
 * Fixed fallbacks: US English locale, the UTC time zone, and audio at a 16000 sample rate.
 */
package ai.ixsabex

import ai.ixsabex.audio.AudioFormat
import ai.ixsabex.util.Locale
import ai.ixsabex.util.ZoneId

object Defaults {
    val locale = Locale.en_US
    val zoneId: ZoneId = ZoneId.of("UTC")
    val audioFormat = AudioFormat(sampleRate = 16000)
}
