package ai.ixsabex.util

import ai.ixsabex.Textual
import ai.ixsabex.type.Token
import ai.ixsabex.type.Transcript
import org.slf4j.LoggerFactory
import reactor.core.publisher.Flux
import reactor.core.publisher.Mono

private val logger = LoggerFactory.getLogger("ai.ixsabex.util.Functions")

/**
 * Calls block on each item in order and returns the first result that does not throw; when every
 * item throws, the last error is thrown.
 */
fun <T, R> fallback(vararg items: T, block: (T) -> R): R {
    var error: Throwable? = null
    for (item in items) {
        try {
            return block(item)
        } catch (e: Exception) {
            logger.warn("Falling back from $item: ${e.message}")
            error = e
        }
    }
    throw error ?: IllegalArgumentException("Nothing to fall back on")
}

fun List<ByteArray>.concat(): ByteArray = fold(ByteArray(0)) { acc, bytes -> acc + bytes }

/**
 * Cuts the elements into turns: a turn ends with, and holds, a final transcript or a textual
 * element other than a transcript whose trimmed text is one of the separators.
 */
fun Flux<Any>.toTurnElements(separators: List<String>): Flux<Flux<Any>> = windowUntil {
    if (it is Transcript) it.isFinal else it is Textual && it.text.trim() in separators
}

private val sentenceEnd = Regex("[.!?](?=\\s)")

/**
 * Emits each sentence as soon as the whitespace after its end mark arrives, and the rest of the
 * text when the tokens complete.
 */
fun Flux<Token>.toSentences(): Flux<String> = Flux.defer {
    val text = StringBuilder()
    concatMapIterable { token ->
        text.append(token.text)
        generateSequence {
            sentenceEnd.find(text)?.let { end ->
                text.substring(0, end.range.last + 1).trim().also { text.delete(0, end.range.last + 1) }
            }
        }.toList()
    }.concatWith(Mono.fromCallable { text.toString().trim() }.filter { it.isNotEmpty() })
}
