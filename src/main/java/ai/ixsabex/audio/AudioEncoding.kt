/*
 * The audio encodings the code can name; LINEAR16 is the only one.
 */
package ai.ixsabex.audio

enum class AudioEncoding {
    LINEAR16
}
