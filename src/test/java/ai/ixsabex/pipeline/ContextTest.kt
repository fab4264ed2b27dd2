/*
 * Checks the objects used during a pipeline turn. It covers how an Input exposes detections,
 * entities, extractions, its transcript, its bytes and end requests, and how a context records
 * transcripts into session memory and chat history. It also covers how a UserProfile reads data by
 * memory scope, the info elements a persona context emits, and the masking of user message text.
 * Inputs run on the immediate scheduler, so each block() runs the work on the calling thread.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.common.configuration.AiProperties
import ai.ixsabex.memory.DataMemory
import ai.ixsabex.memory.Memory
import ai.ixsabex.memory.MemoryScope
import ai.ixsabex.model.AcousticProfile
import ai.ixsabex.model.BigFiveTypology
import ai.ixsabex.model.EndRequest
import ai.ixsabex.model.GeneratedProfiles
import ai.ixsabex.model.PersonalProfile
import ai.ixsabex.model.SocioemotionalProfile
import ai.ixsabex.model.User
import ai.ixsabex.pipeline.component.Detector
import ai.ixsabex.pipeline.component.EntityRecognizer
import ai.ixsabex.pipeline.component.Extractor
import ai.ixsabex.pipeline.type.NamedValue
import ai.ixsabex.pipeline.type.TypedValue
import ai.ixsabex.type.Speaker
import ai.ixsabex.type.Text
import ai.ixsabex.type.Token
import ai.ixsabex.type.Transcript
import ai.ixsabex.util.Locale
import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ImageContent
import dev.langchain4j.data.message.SystemMessage
import dev.langchain4j.data.message.TextContent
import dev.langchain4j.data.message.UserMessage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import reactor.core.publisher.Flux
import reactor.core.publisher.Mono
import reactor.core.scheduler.Schedulers

class ContextTest {

    /**
     * Builds an input whose only element is the token "Hi", along with any detectors, extractors
     * and recognizers given. A fresh persona context is assigned to it after construction.
     */
    private fun input(
        detectors: List<Detector<Context, out Any>> = listOf(),
        extractors: List<Extractor<Context>> = listOf(),
        entityRecognizers: List<EntityRecognizer<Context>> = listOf()
    ) = Input(Schedulers.immediate(), Flux.just(Token("Hi")), detectors, extractors, listOf(), entityRecognizers)
        .also { it.context = personaContext() }

    @Test
    fun `input gives detections by type, merged entities and extractions by name`() {
        // This detector measures the length of the transcript, so "Hi" gives 2.
        val input = input(
            listOf(
                Detector<Context, Int> { _, input -> TypedValue(Int::class, input.transcript.map { it.text.length }) },
                Detector<Context, String> { _, _ -> TypedValue(String::class, Mono.just("x")) }
            ),
            listOf(
                Extractor { _, _ -> NamedValue("a", Mono.just(true)) },
                Extractor { _, _ -> NamedValue("b", Mono.just(false)) }
            ),
            listOf(
                EntityRecognizer { _, _ -> Mono.just(mapOf("k" to 1, "a" to 1)) },
                EntityRecognizer { _, _ -> Mono.just(mapOf("k" to 2)) }
            )
        )
        // Detections are looked up by class, given either as a KClass argument or as a reified
        // type parameter.
        assertEquals(2, input.detectedValueOf(Int::class).block())
        assertEquals("x", input.detectedValueOf<String>().block())
        // Entity maps are merged in recognizer order, so the later k=2 replaces k=1 while a=1
        // remains.
        assertEquals(mapOf("k" to 2, "a" to 1), input.entities.block())
        // Extractions can be read by name, and extractions() lists their values in extractor
        // order.
        assertEquals(false, input.extractionResult("b").block())
        assertEquals(listOf(true, false), input.extractions().collectList().block())
    }

    @Test
    fun `a turn of audio and interim transcripts only has an empty transcript`() {
        // Two bytes of audio and an interim transcript, with no final transcript in the turn.
        val input = Input(Schedulers.immediate(), Flux.just(ByteArray(2), Transcript("Some", false, Speaker())))
        input.context = personaContext()
        // An interim transcript does not count, so the transcript is empty text rather than
        // "Some".
        assertEquals("", input.transcript.block()!!.text)
        // The single two-byte audio array comes back as the turn's bytes.
        assertEquals(2, input.bytes.block()!!.size)
    }

    @Test
    fun `end requests`() {
        // Each input carries one detector, which reports an end request with the given state.
        fun input(state: Boolean) = input(listOf(Detector<Context, EndRequest> { _, _ ->
            TypedValue(EndRequest::class, Mono.just(EndRequest(state)))
        }))
        // ifEndRequested yields the value of the given Mono when an end was requested; with no end
        // request and no argument, it yields false.
        assertEquals(true, input(true).ifEndRequested(Mono.just(true)).block())
        assertEquals(false, input(true).ifEndRequested(Mono.just(false)).block())
        assertEquals(false, input(false).ifEndRequested().block())
        // unlessEndRequested works the other way round: it yields false when an end was requested,
        // and otherwise the given value.
        assertEquals(false, input(true).unlessEndRequested().block())
        assertEquals(true, input(false).unlessEndRequested(Mono.just(true)).block())
    }

    @Test
    fun `transcript goes into the session's memory`() {
        // A single service instance, so both contexts of the session share its map of memories.
        val service = TestContextService(AiProperties())
        val first = personaContext(service)
        // Sets the turn's transcript and stores a user message named after the user, Ann.
        first.addTranscript(Text("Hi"))
        assertEquals("Hi", first.turn.transcript.text)
        assertEquals("Ann", (first.memory.messages().single() as UserMessage).name())
        first.memory.add(SystemMessage.from("Be kind"))
        first.memory.add(AiMessage.from("Hello Ann"))

        // A second turn of the same session sees the messages that the first turn stored.
        val second = personaContext(service, first.session)
        // The history leaves out the system message and writes one line per user or assistant
        // message; a count of 1 keeps only the last line.
        assertEquals("User: Hi\nAssistant: Hello Ann", chatHistory(second.memory))
        assertEquals("Assistant: Hello Ann", chatHistory(second.memory, 1))
    }

    @Test
    fun `user profile`() {
        // Each scope maps to its own stored profile, so the personal and shared profiles can be
        // told apart.
        val stored = mapOf(MemoryScope.Default to PersonalProfile(), MemoryScope.Application to PersonalProfile("Bea", "Berg"))
        // Delegates everything to a DataMemory except data, which reads from the map above.
        val memory = object : Memory by DataMemory() {
            override fun <T : Any> data(type: Class<T>, scope: MemoryScope): T = type.cast(stored[scope])
        }
        val ann = User(username = "ann", name = "Ann")
        val profile = UserProfile(ann, memory)
        // The personal profile is built from the User: the name is Ann, and the null surname
        // becomes empty.
        assertEquals(PersonalProfile("Ann", ""), profile.personal)
        // The shared profile is the very object stored under the Application scope.
        assertSame(stored[MemoryScope.Application], profile.shared)

        val data = DataMemory()
        // Each typed profile is the same instance that the memory keeps for that type in the
        // Default scope.
        with(UserProfile(ann, data)) {
            assertSame(data.data(AcousticProfile::class.java), acoustic)
            assertSame(data.data(BigFiveTypology::class.java), bigFiveTypology)
            assertSame(data.data(GeneratedProfiles::class.java), generated)
            assertSame(data.data(SocioemotionalProfile::class.java), socioemotional)
        }
    }

    @Test
    fun `info elements of a persona context`() {
        val context = personaContext()
        // Each info element starts with a hash-prefixed name and a colon, followed by its
        // parameters. The user id changes on every run, so it is read from the context, and the
        // missing background gives an empty value.
        assertEquals(
            listOf(
                "#locale:language=en,country=US",
                "#user:id=${context.user.id}&username=ann",
                "#persona:ref=app&name=app&avatarRef=app&backgroundRef="
            ),
            context.infoElements().collectList().block()
        )
    }

    @Test
    fun `masking changes only text contents`() {
        // The image sits between two text contents, so its position can be checked after masking.
        val image = ImageContent.from("http://localhost/a.png")
        val message = UserMessage.from(TextContent.from("Call Ann"), image, TextContent.from("Ann"))
        // The masker ignores the locale and replaces "Ann" wherever it appears in a text content.
        val masked = message.mask({ text, _ -> text.replace("Ann", "***") }, Locale.en_US)
        assertEquals(listOf("Call ***", "***"), masked.contents().filterIsInstance<TextContent>().map { it.text() })
        // Non-text contents stay as the same objects in the same positions.
        assertSame(image, masked.contents()[1])
    }
}
