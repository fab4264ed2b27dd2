/*
 * A tracing span that wraps, under a name, the Mono that a block builds.
 */
package ai.ixsabex.telemetry

import reactor.core.publisher.Mono

interface ReactiveSpan {
    fun <T> flatSpan(name: String, block: () -> Mono<T>): Mono<T>
}
