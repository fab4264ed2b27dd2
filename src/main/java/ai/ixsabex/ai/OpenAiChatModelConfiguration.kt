/*
 * Settings for an OpenAI chat model, with a default for every field: the shared LLM options plus
 * penalties, logging switches and a JSON output switch.
 */
package ai.ixsabex.ai

data class OpenAiChatModelConfiguration(
    override val modelName: String = "gpt-4o",
    override val temperature: Double = 0.9,
    override val maxTokens: Int = 1024,
    override val topP: Double = 1.0,
    override val timeout: Long = 30000,
    val frequencyPenalty: Double = 0.0,
    val presencePenalty: Double = 0.6,
    val logRequests: Boolean = true,
    val logResponses: Boolean = true,
    val jsonOutput: Boolean = false
): LLMConfiguration {
    /**
     * Yields "json_object" only when jsonOutput is true; otherwise null.
     */
    val responseFormat get() = if (jsonOutput) "json_object" else null
}
