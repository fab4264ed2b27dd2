/*
 * A language with an optional country; US English is predefined.
 */
package ai.ixsabex.util

data class Locale(val language: String, val country: String = "") {
    companion object {
        val en_US = Locale("en", "US")
    }
}
