package ai.ixsabex.util

import ai.ixsabex.type.Ref

/**
 * Loads the resources embedded for a device.
 */
class EmbeddedLoader(val deviceRef: Ref) : Loader
