/*
 * Unit-checks the text and flow helpers that the pipeline builds turns from. These are turn
 * splitting of a mixed element stream, sentence splitting of a token stream, tokenising and
 * rejoining, parameter parsing, and ActionMapper dispatch. Each test builds a small Flux or string
 * and blocks for its collected result, so the expected lists state the exact grouping and order.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.pipeline.component.ActionMapper
import ai.ixsabex.text.concat
import ai.ixsabex.text.getTranscriptSeparators
import ai.ixsabex.text.parseParameters
import ai.ixsabex.text.toTokens
import ai.ixsabex.type.Action
import ai.ixsabex.type.Speaker
import ai.ixsabex.type.Token
import ai.ixsabex.type.Transcript
import ai.ixsabex.util.toSentences
import ai.ixsabex.util.toTurnElements
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import reactor.core.publisher.Flux

class TurnRulesTest {

    /**
     * Tokens show as their text and other elements as their class name, for example ByteArray(2)
     * as "ByteArray".
     */
    private fun texts(elements: List<Any>) = elements.map { if (it is Token) it.text else it::class.simpleName }

    @Test
    fun `a turn ends with a final transcript or a separator, not an interim transcript`() {
        // The transcript with false does not end the group. The one with true does, and the
        // whitespace-only token closes the second group, as the expected lists show.
        val turns = Flux.just<Any>(
            Transcript("Some", false, Speaker()), ByteArray(2), Transcript("Some speech", true, Speaker()),
            Token("Hi"), Token("  "), Token("there")
        ).toTurnElements(getTranscriptSeparators()).concatMap { it.collectList() }.collectList().block()!!
        assertEquals(
            listOf(listOf("Transcript", "ByteArray", "Transcript"), listOf("Hi", "  "), listOf("there")),
            turns.map(::texts)
        )
    }

    @Test
    fun `sentences come at their end marks and the rest on completion`() {
        val tokens = "You have said: Hi! Is it so? Yes. Fine".toTokens()
        assertEquals(
            listOf("You have said: Hi!", "Is it so?", "Yes.", "Fine"),
            Flux.fromIterable(tokens).toSentences().collectList().block()
        )
        // The dot inside "3.5" does not end a sentence.
        assertEquals(listOf("3.5 is odd."), Flux.just(Token("3.5 is odd.")).toSentences().collectList().block())
    }

    @Test
    fun `tokens keep their whitespace and join back`() {
        val text = "You have  said:\tHello "
        // Each token keeps its leading whitespace, and the last keeps its trailing whitespace, so
        // joining them gives back the exact text.
        assertEquals(listOf("You", " have", "  said:", "\tHello "), text.toTokens().map { it.text })
        assertEquals(text, text.toTokens().concat { it.text })
        // The expected result shows a space inserted between bare elements and the empty element
        // dropped.
        assertEquals("Hello world", listOf("Hello", "", "world").concat { it })
    }

    @Test
    fun `parameters are parsed as strings`() {
        // A key without '=' gets the empty string, and blank input gives an empty map.
        assertEquals(mapOf("a" to "1", "b" to "x", "c" to ""), "a=1&b=x&c".parseParameters())
        assertEquals(mapOf<String, Any>(), " ".parseParameters())
    }

    @Test
    fun `action mapping`() {
        val mapper = object : ActionMapper<String> {
            override val name = "#buy"
            override fun process(subject: String, parameters: Map<String, Any>) = Action(name, "$subject bought", parameters)
        }
        // The mapper named "#buy" matches and gets the subject "Ann" from the lambda and the
        // parsed parameters.
        val mapped = ActionMapper.process(listOf(mapper), "#buy: a=1", false) { "Ann" } as Action
        assertEquals("Ann bought", mapped.text)
        assertEquals(mapOf("a" to "1"), mapped.parameters)

        // With no matching mapper, true yields a generic Action, false keeps the text as it is,
        // and text without '#' never becomes an Action.
        val generic = ActionMapper.process(listOf(mapper), "#sell", true) { "Ann" }
        assertTrue(generic is Action && generic.action == "#sell" && generic.parameters.isEmpty())
        val passed = ActionMapper.process(listOf(mapper), "#sell", false) { "Ann" }
        assertFalse(passed is Action)
        assertEquals("#sell", passed.text)
        assertFalse(ActionMapper.process(listOf(mapper), "buy", true) { "Ann" } is Action)
    }
}
