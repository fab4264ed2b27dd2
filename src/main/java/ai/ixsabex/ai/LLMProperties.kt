/*
 * Bindable chat model settings. Any field left unset takes the default from an
 * OpenAiChatModelConfiguration, and modelConfiguration turns the settings back into one.
 */
package ai.ixsabex.ai

private val defaults = OpenAiChatModelConfiguration()

data class LLMProperties(
    val modelName: String = defaults.modelName,
    val temperature: Double = defaults.temperature,
    val maxTokens: Int = defaults.maxTokens,
    val topP: Double = defaults.topP,
    val timeout: Long = defaults.timeout
) {
    fun modelConfiguration() = OpenAiChatModelConfiguration(modelName, temperature, maxTokens, topP, timeout)
}
