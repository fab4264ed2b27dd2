/*
 * Passes every upstream element through a unicast sink, first handing ByteArray elements to the
 * subclass's process. Errors and completion are forwarded, and close runs when the upstream
 * terminates or is cancelled.
 */
package ai.ixsabex.pipeline

import reactor.core.CoreSubscriber
import reactor.core.publisher.Flux
import reactor.core.publisher.Sinks

abstract class BinaryRecognitionFlux(
    elements: Flux<Any>
) : Flux<Any>() {

    /**
     * Unicast allows one subscriber only, and elements that arrive before it attaches are
     * buffered.
     */
    private val sink = Sinks.many().unicast().onBackpressureBuffer<Any>()

    init {
        elements
            .doFinally { close() }
            .subscribe(
                {
                    if (it is ByteArray)
                        process(it)
                    emitNext(it)
                },
                { emitError(it) },
                { sink.tryEmitComplete() }
            )
    }

    fun emitNext(it: Any) = sink.tryEmitNext(it).orThrow()

    fun emitError(e: Throwable) = sink.tryEmitError(e).orThrow()

    abstract fun process(data: ByteArray)

    abstract fun close()

    override fun subscribe(subscriber: CoreSubscriber<in Any>) {
        sink.asFlux().subscribe(subscriber)
    }
}
