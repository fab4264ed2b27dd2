/*
 * Turns a callback-style streaming call into a Reactor Flux of Token. Each subscription creates
 * its own sink, attaches the subscriber and then runs the block with a handler that feeds tokens,
 * completion and errors into that sink.
 */
package ai.ixsabex.ai

import ai.ixsabex.type.Token

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.model.StreamingResponseHandler
import dev.langchain4j.model.output.Response

import reactor.core.CoreSubscriber
import reactor.core.publisher.Flux
import reactor.core.publisher.Sinks

class StreamingTokenFlux(
    private val block: (StreamingResponseHandler<AiMessage>) -> Unit
): Flux<Token>() {

    override fun subscribe(subscriber: CoreSubscriber<in Token>) {
        // A new buffered sink per subscribe, so every subscriber starts its own run of block.
        val sink = Sinks.many().multicast().onBackpressureBuffer<Token>()
        sink.asFlux().subscribe(subscriber)
        block(object : StreamingResponseHandler<AiMessage> {
            override fun onNext(token: String) {
                sink.tryEmitNext(Token(token))
            }

            // Only completion is signalled; the final response itself is not emitted.
            override fun onComplete(response: Response<AiMessage>) {
                sink.tryEmitComplete()
            }

            override fun onError(error: Throwable) {
                sink.tryEmitError(error)
            }
        })
    }
}
