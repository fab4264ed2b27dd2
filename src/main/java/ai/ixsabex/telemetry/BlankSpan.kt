package ai.ixsabex.telemetry

import reactor.core.publisher.Mono

/**
 * Stand-in span: runs the block untraced, since tracing belongs to the host program.
 */
object BlankSpan : ReactiveSpan {
    override fun <T> flatSpan(name: String, block: () -> Mono<T>) = block()
}
