/*
 * Interface a video player uses to report visual-item visibility changes and bandwidth samples.
 */
package ai.ixsabex.client.video

interface VideoPlayerCallback {
    fun onUpdateVisualItemVisibility(isVisible: Boolean)
    fun onBandwidthSample(sample: Long)
}
