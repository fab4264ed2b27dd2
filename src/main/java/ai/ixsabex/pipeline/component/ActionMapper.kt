/*
 * Turns text that starts with "#" into Action objects: the companion parses an action name and
 * parameters, hands them to the first mapper whose name matches, and otherwise falls back to plain
 * Text or a generic Action.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.Textual
import ai.ixsabex.text.parseParameters
import ai.ixsabex.type.Action
import ai.ixsabex.type.Text
import reactor.core.publisher.Flux

interface ActionMapper<S> : PipelineComponent {

    val name: String

    fun process(subject: S, parameters: Map<String, Any> = mapOf()): Action

    companion object {

        fun <S> process(mappers: List<ActionMapper<S>>, text: String, isLast: Boolean, subject: () -> S): Text {
            if (text.startsWith("#")) {
                val action = text.substringBefore(':').trim()
                val parameters = if (':' in text)
                    text.substringAfter(':').trim().parseParameters()
                else
                    mapOf()
                // Names keep the '#', so "#buy: x=1" looks up a mapper named "#buy"; subject()
                // runs only when a mapper matches.
                mappers.find { mapper -> mapper.name == action }?.process(subject(), parameters)?.let { return it }
                return if (isLast) Action(action, "User has performed action $action.", parameters) else Text(text)
            }
            return Text(text)
        }

        /**
         * Only Textual elements with non-null text are rewritten; all other elements pass through
         * unchanged.
         */
        fun <S> process(mappers: List<ActionMapper<S>>, elements: Flux<Any>, isLast: Boolean = false, subject: () -> S) =
            elements.map {
                ((it as? Textual)?.text?.let { text ->
                    process(mappers, text, isLast, subject)
                }) ?: it
            }
    }
}
