/*
 * The settings a chat model call needs: the model, the sampling values, the token limit and the
 * timeout.
 */
package ai.ixsabex.ai

interface LLMConfiguration : ModelConfiguration {
    val modelName: String
    val temperature: Double
    val maxTokens: Int
    val topP: Double
    val timeout: Long
}
