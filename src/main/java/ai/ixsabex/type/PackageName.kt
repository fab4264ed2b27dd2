/*
 * A package name that prints as its bare value.
 */
package ai.ixsabex.type

data class PackageName(val value: String) {
    override fun toString() = value
}
