package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.PersonaContext

/**
 * Function for appending customization parts to system prompt.
 */
fun interface SystemPromptProvider {
    /**
     * The result is nullable, so a provider may contribute nothing for a given context.
     */
    fun provide(context: PersonaContext): CharSequence?
}
