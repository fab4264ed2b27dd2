/*
 * Asynchronously yields a Boolean decision for a given context and input.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import reactor.core.publisher.Mono

interface ReactionController<C : Context> : PipelineComponent {
    fun process(context: C, input: Input) : Mono<Boolean>
}
