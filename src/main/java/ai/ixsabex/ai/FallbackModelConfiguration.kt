/*
 * Groups several model configurations into one, itself usable as a configuration.
 */
package ai.ixsabex.ai

data class FallbackModelConfiguration(val configurations: List<ModelConfiguration>): ModelConfiguration
