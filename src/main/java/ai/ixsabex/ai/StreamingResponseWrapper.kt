/*
 * Base streaming handler that passes each callback unchanged to the wrapped handler, so a subclass
 * can override just the callbacks it needs.
 */
package ai.ixsabex.ai

import dev.langchain4j.model.StreamingResponseHandler
import dev.langchain4j.model.output.Response

/**
 * Open so subclasses such as the fallback streaming model can replace onError alone.
 */
open class StreamingResponseWrapper<T>(private val handler: StreamingResponseHandler<T>): StreamingResponseHandler<T> {

    private var tokenCount = 0

    override fun onNext(token: String) {
        tokenCount++
        handler.onNext(token)
    }

    override fun onComplete(response: Response<T>) {
        handler.onComplete(response)
    }

    override fun onError(error: Throwable) {
        handler.onError(error)
    }
}
