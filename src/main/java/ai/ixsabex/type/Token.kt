/*
 * One streamed piece of text, such as a word together with the whitespace before it.
 */
package ai.ixsabex.type

class Token(text: String) : Text(text)
