/*
 * Settings for an OpenAI image model, holding just its name.
 */
package ai.ixsabex.ai

data class OpenAiImageModelConfiguration(val modelName: String = "dall-e-3"): ModelConfiguration
