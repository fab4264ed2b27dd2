package ai.ixsabex.util

/**
 * Loads the resources of a pipeline.
 */
interface Loader
