/*
 * A result keyed by its class and delivered as a Mono; detectors return this type.
 */
package ai.ixsabex.pipeline.type

import kotlin.reflect.KClass
import reactor.core.publisher.Mono

data class TypedValue<T>(val type: KClass<*>, val value: Mono<T>)
