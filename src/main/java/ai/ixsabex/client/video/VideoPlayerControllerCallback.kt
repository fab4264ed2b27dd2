/*
 * Events a player controller emits: current-item changes, buffering state and bandwidth samples.
 */
package ai.ixsabex.client.video

interface VideoPlayerControllerCallback {
    fun onCurrentPlayerItemChanged(videoName: String?)
    fun onVideoBuffering(isBuffering: Boolean)
    fun onBandwidthSample(sample: Long)
}
