/*
 * The two kinds of clip: idle and listening.
 */
package ai.ixsabex.client.video

enum class VideoType {
    Idle, Listening
}
