/*
 * Single-method contract turning context and input into a TypedValue; name defaults to null.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import ai.ixsabex.pipeline.type.TypedValue

fun interface Detector<C : Context, T> : PipelineComponent {
    val name: String? get() = null
    fun process(context: C, input: Input): TypedValue<T>
}
