/*
 * Who spoke: an optional reference and an optional tag, both null by default.
 */
package ai.ixsabex.type

data class Speaker(val ref: Ref? = null, val tag: String? = null)
