/*
 * The audio file types the code can name; WAV is the only one.
 */
package ai.ixsabex.audio

enum class AudioFileType {
    WAV
}
