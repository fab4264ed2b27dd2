/*
 * The base textual element; toString shows the name of the concrete subclass along with the text.
 */
package ai.ixsabex.type

import ai.ixsabex.Textual

open class Text(override val text: String) : Textual {
    override fun toString() = "${this::class.simpleName}(text=$text)"
}
