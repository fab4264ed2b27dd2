/*
 * Contract for a queue-based video player: playback controls, enqueuing local files or URLs with
 * an optional transcript, removing queued items by name, prefetching and a start-delay query.
 * appendAndPlay is a suspend call that reports its outcome through the onBuffered or onError
 * callbacks rather than a return value.
 */
package ai.ixsabex.client.video

import dev.icerock.moko.resources.FileResource

interface VideoPlayerController {
    fun play()
    fun pause()
    fun replay()
    fun skip()
    fun stop()

    fun append(videoFile: FileResource, name: String = "unknown")
    fun append(url: String, name: String, transcript: String? = null)
    suspend fun appendAndPlay(url: String, name: String = "unknown", transcript: String? = null, onBuffered: () -> Unit, onError: () -> Unit)
    fun appendNext(url: String, name: String, transcript: String?)

    fun clearQueue()
    fun removeItemsWhereNameContains(value: String)

    fun prefetch(url: String)

    fun getStreamedVideoStartDelay(): Long
}
