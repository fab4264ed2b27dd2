/*
 * Contract for a model that maps one input or a list of inputs to results, with a parameter map
 * and an optional result extractor.
 */
package ai.ixsabex.ai

interface InferenceModel<T: Any, U: Any>: InferenceMultiModel {

    fun predict(input: T, params: Map<String, Any> = emptyMap()): U
    fun <V> predict(input: T, params: Map<String, Any> = emptyMap(), extractResult: (U) -> V) : V

    /**
     * Passes identity as the extractor, so results come back as List<U>.
     */
    fun predict(inputs: List<T>, params: Map<String, Any> = emptyMap()) = predict(inputs, params) { it }
    @Suppress("UNCHECKED_CAST")
    fun <V> predict(inputs: List<T>, params: Map<String, Any> = emptyMap(), extractResult: (U) -> V = { it as V }): List<V>
}
