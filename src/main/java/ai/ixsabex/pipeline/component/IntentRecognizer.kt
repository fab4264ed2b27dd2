/*
 * Asynchronously recognizes an Intent from context and input; the companion's empty recognizer
 * always emits Intent("unknown", 0.0) rather than completing empty.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import ai.ixsabex.pipeline.type.Intent
import reactor.core.publisher.Mono

fun interface IntentRecognizer<C : Context> : PipelineComponent {
    fun process(context: C, input: Input): Mono<Intent>

    companion object {
        val empty = object : IntentRecognizer<Context> {
            override fun process(context: Context, input: Input) =
                Mono.just(Intent("unknown", 0.0))
        }
    }
}
