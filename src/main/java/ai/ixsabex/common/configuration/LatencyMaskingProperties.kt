/*
 * Latency masking is enabled by default, with a timeout of 2000.
 */
package ai.ixsabex.common.configuration

data class LatencyMaskingProperties(
    val enabled: Boolean = true,
    val timeout: Long = 2000L
)
