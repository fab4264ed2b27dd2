/*
 * Hides sensitive parts of a text, given the locale of the text.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.util.Locale

fun interface TextMasker : PipelineComponent {
    fun process(text: String, locale: Locale): String
}
