/*
 * A result keyed by name and delivered later as a Mono; extractors return this type.
 */
package ai.ixsabex.pipeline.type

import reactor.core.publisher.Mono

data class NamedValue<T>(val name: String, val value: Mono<T>)
