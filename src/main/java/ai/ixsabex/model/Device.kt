/*
 * A device that is known only by its reference.
 */
package ai.ixsabex.model

import ai.ixsabex.type.Ref

data class Device(val ref: Ref)
