package ai.ixsabex.text

import ai.ixsabex.type.Token

fun getTranscriptSeparators() = listOf("")

/**
 * Joins the parts' texts, with one space between two parts unless either has whitespace there.
 */
fun <T> List<T>.concat(text: (T) -> String): String = fold(StringBuilder()) { acc, part ->
    val next = text(part)
    if (acc.isNotEmpty() && next.isNotEmpty() && !acc.last().isWhitespace() && !next.first().isWhitespace())
        acc.append(' ')
    acc.append(next)
}.toString()

private val word = Regex("\\s*\\S+(\\s+$)?")

/**
 * One token per word, each keeping the whitespace before it, so the tokens joined give the string.
 */
fun String.toTokens(): List<Token> = word.findAll(this).map { Token(it.value) }.toList()

/**
 * Parses "a=1&b=x" into a map of strings; a blank string gives an empty map.
 */
fun String.parseParameters(): Map<String, Any> =
    if (isBlank()) mapOf()
    else split('&').associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
