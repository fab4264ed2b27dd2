/*
 * A common view of any element that carries a string of text.
 */
package ai.ixsabex

interface Textual {
    val text: String
}
