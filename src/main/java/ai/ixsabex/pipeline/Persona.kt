/*
 * A persona's display name together with the reference to its runtime.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.type.Ref

data class Persona(val name: String, val runtimeRef: Ref)
