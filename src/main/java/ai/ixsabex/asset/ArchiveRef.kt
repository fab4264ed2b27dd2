/*
 * Wraps the name of an archive; from simply calls the constructor.
 */
package ai.ixsabex.asset

data class ArchiveRef(val value: String) {
    companion object {
        fun from(value: String) = ArchiveRef(value)
    }
}
