/*
 * Spring Boot configuration for AI providers, LLM settings, classification, extraction, latency
 * masking and sensitive-information handling, which defaults to every SensitiveInformation entry.
 * By default llmComponents maps two component names to the same llm value this instance was
 * constructed with.
 */
package ai.ixsabex.common.configuration

import ai.ixsabex.ai.LLMProperties
import ai.ixsabex.ai.ModelConfiguration
import ai.ixsabex.pipeline.type.SensitiveInformation
import ai.ixsabex.type.NamedProperties
import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * Bound from the "ixsabex.ai" prefix; any absent field keeps its default.
 */
@ConfigurationProperties("ixsabex.ai")
data class AiProperties(
    val llm: LLMProperties = LLMProperties(),
    val openAi: OpenAiProperties = OpenAiProperties(),
    val azureOpenAi: AzureOpenAiProperties = AzureOpenAiProperties(),
    val anthropic: AnthropicProperties = AnthropicProperties(),
    val vertexAi: VertexAiProperties = VertexAiProperties(),
    val llmComponents: NamedProperties<LLMProperties> =
        NamedProperties(
            "PersonaLatencyManager" to llm,
            "GeneratedInteractionPolicy" to llm
        ),
    val llmClassification: LLMClassificationProperties = LLMClassificationProperties(),
    val extraction: ExtractionProperties = ExtractionProperties(),
    val latencyMasking: LatencyMaskingProperties = LatencyMaskingProperties(),
    val sensitiveInformation: List<SensitiveInformation> = SensitiveInformation.entries.toList(),
    val useRealtimeComponents: Boolean = false) {

    /**
     * The lookup key is the component's simple class name, and unlisted classes fall back to llm;
     * for example, a PersonaLatencyManager instance gets its named entry. A class with no simple
     * name, such as an anonymous class, makes !! throw.
     */
    fun llmConfiguration(component: Any): ModelConfiguration = (llmComponents[component::class.simpleName!!] ?: llm).modelConfiguration()
}
