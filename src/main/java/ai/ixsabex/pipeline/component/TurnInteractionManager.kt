/*
 * An interaction manager that answers the input of one turn with a stream of output elements.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import reactor.core.publisher.Flux

fun interface TurnInteractionManager<C : Context> : InteractionManager<C> {
    fun process(context: C, input: Input): Flux<out Any>
}
