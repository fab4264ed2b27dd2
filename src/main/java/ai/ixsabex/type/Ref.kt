package ai.ixsabex.type

/**
 * Prints as its bare value, so a ref reads the same in a query string as in a file name.
 */
data class Ref(val value: String) {
    override fun toString() = value
}
