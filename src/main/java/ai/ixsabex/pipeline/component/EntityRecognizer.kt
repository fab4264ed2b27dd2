/*
 * Asynchronously maps context and input to named entity values; the companion's blank recognizer
 * completes empty, emitting no map at all.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import reactor.core.publisher.Mono

fun interface EntityRecognizer<C : Context> : PipelineComponent {
    fun process(context: C, input: Input) : Mono<Map<String, Any>>

    companion object {
        val blank = object : EntityRecognizer<Context> {
            override fun process(context: Context, input: Input) = Mono.empty<Map<String, Any>>()
        }
    }
}
