/*
 * Checks the chat model helpers against small inline models. It covers fallback over blocking and
 * over streaming models, turning stream callbacks into a token Flux, feeding a handler through a
 * wrapper, and the one-line call log. Each model is a lambda, so every test fixes exactly which
 * calls succeed, which throw, and which fail through onError.
 */
package ai.ixsabex.ai

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ChatMessage
import dev.langchain4j.data.message.UserMessage
import dev.langchain4j.model.chat.ChatLanguageModel
import dev.langchain4j.model.chat.StreamingChatLanguageModel
import dev.langchain4j.model.output.Response
import dev.langchain4j.model.output.TokenUsage
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import reactor.test.StepVerifier

class LlmTest {

    private val messages = listOf<ChatMessage>(UserMessage.from("Hi"))

    /**
     * A blocking model that answers every call with the given text.
     */
    private fun answering(text: String) = ChatLanguageModel { Response.from(AiMessage.from(text)) }

    /**
     * A blocking model that throws on every call, using the given message.
     */
    private fun failing(message: String) = ChatLanguageModel { throw IllegalStateException(message) }

    /**
     * Streams two tokens and then completes with the joined message, so subscribers should see
     * "Hello" and then " Ann".
     */
    private val streaming = StreamingChatLanguageModel { _, handler ->
        handler.onNext("Hello")
        handler.onNext(" Ann")
        handler.onComplete(Response.from(AiMessage.from("Hello Ann")))
    }

    @Test
    fun `fallback chat model answers with the first model that does not fail`() {
        // The first model throws, so the answer is "b" from the second model.
        val model = FallbackChatModel(arrayOf(failing("down"), answering("b"), answering("c")))
        assertEquals("b", model.generate(messages).content().text())
        // When every model fails, the error that is thrown is the one from the last model.
        val error = assertThrows<IllegalStateException> {
            FallbackChatModel(arrayOf(failing("first"), failing("last"))).generate(messages)
        }
        assertEquals("last", error.message)
    }

    @Test
    fun `fallback streaming model skips a model that fails or reports an error`() {
        // This model throws at once, while the next one fails through onError instead. Both must
        // be skipped before the tokens of the working model arrive.
        val broken = StreamingChatLanguageModel { _, _ -> throw IllegalStateException("down") }
        val reporting = StreamingChatLanguageModel { _, handler -> handler.onError(IllegalStateException("down")) }
        val model = FallbackStreamingChatModel(arrayOf(broken, reporting, streaming))
        // StreamingTokenFlux takes a block that drives a handler; here the block runs the fallback
        // model.
        StepVerifier.create(StreamingTokenFlux { model.generate(messages, it) }.map { it.text })
            .expectNext("Hello", " Ann")
            .verifyComplete()
    }

    @Test
    fun `streaming token flux fails when the stream fails`() {
        // The token emitted before the error still reaches the subscriber, and then the error ends
        // the flux with its message.
        StepVerifier.create(StreamingTokenFlux { it.onNext("Hello"); it.onError(IllegalStateException("down")) }.map { it.text })
            .expectNext("Hello")
            .verifyErrorMessage("down")
    }

    @Test
    fun `token handler streams through a wrapper`() {
        val handler = TokenChatStreamingHandler()
        // then runs only after StepVerifier has subscribed, so generation starts once the flux has
        // a subscriber.
        StepVerifier.create(handler.flux.map { it.text })
            .then { streaming.generate(messages, StreamingResponseWrapper(handler)) }
            .expectNext("Hello", " Ann")
            .verifyComplete()
        // A fresh handler, because the flux of the first one has already completed.
        val failed = TokenChatStreamingHandler()
        StepVerifier.create(failed.flux)
            .then { StreamingResponseWrapper(failed).onError(IllegalStateException("down")) }
            .verifyErrorMessage("down")
    }

    @Test
    fun `simple logger logs one line per call`() {
        // The log line is read from standard error, so that stream is swapped for a buffer and
        // restored in finally even if logging throws.
        val err = System.err
        val captured = ByteArrayOutputStream()
        System.setErr(PrintStream(captured, true))
        try {
            val response = Response.from(AiMessage.from("Hello"), TokenUsage(3, 5))
            // The start time is set 20 ms in the past, so the reported duration must be at least
            // 20.
            SimpleLLMLogger.log("gpt-4o", this, null, messages, listOf(), response, System.currentTimeMillis() - 20)
        } finally {
            System.setErr(err)
        }
        val line = captured.toString().trim()
        // The bracketed timestamp varies between runs, so the pattern matches it loosely. The 3
        // input and 5 output tokens come from the TokenUsage above, and "LlmTest" comes from
        // passing this as the caller.
        val match = Regex("\\[.*] INFO ai.ixsabex.ai.SimpleLLMLogger - gpt-4o call from LlmTest generated 5 output token\\(s\\) from 3 input token\\(s\\) in (\\d+) ms")
            .matchEntire(line)
        // The captured line serves as the failure message.
        assertTrue(match != null && match.groupValues[1].toLong() >= 20, line)
    }
}
