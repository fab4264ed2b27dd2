package ai.ixsabex.ai

data class LLMProperties(
    val modelName: String = "gpt-4o",
    val temperature: Double = 0.9,
    val maxTokens: Int = 1024,
    val topP: Double = 1.0,
    val timeout: Long = 30000
) {
    fun modelConfiguration() = OpenAiChatModelConfiguration(modelName, temperature, maxTokens, topP, timeout)
}
