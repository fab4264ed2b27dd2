/*
 * An audio format described only by its sample rate, such as 16000.
 */
package ai.ixsabex.audio

data class AudioFormat(val sampleRate: Int)
