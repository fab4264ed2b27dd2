/*
 * Yields a named Boolean result; extractionResult calls the creator immediately and labels its
 * Mono with the implementing class's simple name.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import ai.ixsabex.pipeline.type.NamedValue
import reactor.core.publisher.Mono

fun interface Extractor<C : Context> : PipelineComponent {
    fun process(context: C, input: Input) : NamedValue<Boolean>

    fun extractionResult(creator: () -> Mono<Boolean>) = NamedValue(this::class.simpleName!!, creator())
}
