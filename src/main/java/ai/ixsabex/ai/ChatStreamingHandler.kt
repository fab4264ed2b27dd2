package ai.ixsabex.ai

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.model.StreamingResponseHandler
import dev.langchain4j.model.output.Response
import reactor.core.publisher.Flux
import reactor.core.publisher.FluxSink

/**
 * Streams a chat response into flux; subclasses set elementSink and emit the elements.
 */
abstract class ChatStreamingHandler<T> : StreamingResponseHandler<AiMessage> {
    abstract val flux: Flux<T>
    var elementSink: FluxSink<T>? = null

    override fun onComplete(response: Response<AiMessage>) {
        elementSink?.complete()
    }

    override fun onError(error: Throwable) {
        elementSink?.error(error)
    }
}
