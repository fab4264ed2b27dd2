/*
 * Listening clip lengths in seconds, which become the 3s- or 8s- part of the clip path.
 */
package ai.ixsabex.client.video

enum class ListeningVideoType(val lengthSec: Int) {
    Short(3), Long(8)
}
