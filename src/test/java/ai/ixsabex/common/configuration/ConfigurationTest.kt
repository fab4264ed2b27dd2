/*
 * Checks how configuration is wired: binding the AI properties from flat keys and resolving each
 * component's LLM settings, splitting a pipeline key into a setup name and an archive, and
 * registering the blank reaction controller only when a property chooses it. Binding uses Spring
 * Boot's Binder over an in-memory source. The controller test builds a small annotation-based
 * Spring context, so any condition is evaluated against the test properties.
 */
package ai.ixsabex.common.configuration

import ai.ixsabex.ai.OpenAiChatModelConfiguration
import ai.ixsabex.asset.ArchiveRef
import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import ai.ixsabex.pipeline.PipelineConfiguration
import ai.ixsabex.pipeline.component.BlankReactionController
import ai.ixsabex.pipeline.component.ReactionController
import ai.ixsabex.pipeline.personaContext
import ai.ixsabex.type.Ref
import ai.ixsabex.type.newId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.boot.context.properties.bind.Binder
import org.springframework.boot.context.properties.source.MapConfigurationPropertySource
import org.springframework.context.annotation.AnnotationConfigApplicationContext
import org.springframework.core.env.MapPropertySource
import reactor.core.publisher.Flux
import reactor.core.scheduler.Schedulers

/**
 * A local class whose simple name matches the llm-components key, so its own model-name and
 * max-tokens apply to it.
 */
private class GeneratedInteractionPolicy

/**
 * A component with no llm-components entry, so it falls back to the base llm settings.
 */
private class PersonaLatencyManager

class ConfigurationTest {

    @Test
    fun `ai properties bind and give each component its llm configuration`() {
        // Kebab-case keys such as model-name bind to camelCase properties through Spring Boot's
        // relaxed binding.
        val source = MapConfigurationPropertySource(mapOf(
            "ixsabex.ai.llm.model-name" to "base",
            "ixsabex.ai.llm-components.GeneratedInteractionPolicy.model-name" to "policy",
            "ixsabex.ai.llm-components.GeneratedInteractionPolicy.max-tokens" to "64",
            "ixsabex.ai.latency-masking.timeout" to "500"
        ))
        // Binding the ixsabex.ai prefix yields AiProperties; get() throws if nothing was bound.
        val properties = Binder(source).bind("ixsabex.ai", AiProperties::class.java).get()
        assertEquals(500L, properties.latencyMasking.timeout)
        // The given model-name and max-tokens replace the defaults, and every other field keeps
        // its default value.
        assertEquals(
            OpenAiChatModelConfiguration(modelName = "policy", maxTokens = 64),
            properties.llmConfiguration(GeneratedInteractionPolicy())
        )
        // A component without its own key gets "base", the model name from ixsabex.ai.llm.
        assertEquals(OpenAiChatModelConfiguration(modelName = "base"), properties.llmConfiguration(PersonaLatencyManager()))
        // jsonOutput switches the response format to json_object; without it, the format is null.
        assertEquals("json_object", OpenAiChatModelConfiguration(jsonOutput = true).responseFormat)
        assertNull(OpenAiChatModelConfiguration().responseFormat)
    }

    @Test
    fun `pipeline key names the setup and the archive`() {
        // Only the key varies between the two cases; the other constructor arguments stay fixed.
        fun configuration(key: String) = PipelineConfiguration("http://localhost", key, null, Ref("test"), null, newId())
        // A key containing a colon is split: "app" before the colon is the setup name, and
        // "ixsabex-test-1.0" after it is the archive.
        with(configuration("app:ixsabex-test-1.0")) {
            assertEquals("app", setupName)
            assertEquals(ArchiveRef.from("ixsabex-test-1.0"), archiveRef)
        }
        // Without a colon, the whole key is used as both the setup name and the archive.
        with(configuration("app")) {
            assertEquals("app", setupName)
            assertEquals(ArchiveRef.from("app"), archiveRef)
        }
    }

    /**
     * The test source is added first so that it takes precedence, and it must be in place before
     * refresh so that registration can read the property.
     */
    private fun springContext(vararg properties: Pair<String, Any>) = AnnotationConfigApplicationContext().apply {
        environment.propertySources.addFirst(MapPropertySource("test", mapOf(*properties)))
        register(BlankReactionController::class.java)
        refresh()
    }

    @Test
    fun `blank reaction controller is registered only when chosen`() {
        springContext("ixsabex.pipeline.reaction-controller" to "blank").use {
            // The bean is fetched by its raw type, so the cast to a controller typed for Context
            // is unchecked.
            @Suppress("UNCHECKED_CAST")
            val controller = it.getBean(ReactionController::class.java) as ReactionController<Context>
            // The blank controller answers true even for an input that has no elements.
            assertEquals(true, controller.process(personaContext(), Input(Schedulers.immediate(), Flux.empty())).block())
        }
        // Without the property, no ReactionController bean exists, even though the class itself
        // was registered.
        springContext().use { assertTrue(it.getBeansOfType(ReactionController::class.java).isEmpty()) }
    }
}
