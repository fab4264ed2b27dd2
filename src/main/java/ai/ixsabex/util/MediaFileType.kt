/*
 * The media file types the code can name; MP4 is the only one.
 */
package ai.ixsabex.util

enum class MediaFileType {
    MP4
}
