package ai.ixsabex.pipeline

import ai.ixsabex.type.Ref

/**
 * How a persona looks: its avatar and, where it has one, its background.
 */
data class Identity(val avatarRef: Ref, val backgroundRef: Ref?)
