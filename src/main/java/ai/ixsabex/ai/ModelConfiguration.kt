package ai.ixsabex.ai

/**
 * Marker for the settings of a model.
 */
interface ModelConfiguration
