/*
 * Builds a persona context on each call, reusing one memory per session id so that later turns see
 * the messages from earlier ones.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.common.configuration.AiProperties
import ai.ixsabex.memory.DataMemory
import ai.ixsabex.model.Session
import ai.ixsabex.model.TtsConfig
import ai.ixsabex.model.Turn
import ai.ixsabex.model.User
import ai.ixsabex.telemetry.ReactiveSpan
import ai.ixsabex.type.Ref
import ai.ixsabex.type.Text
import ai.ixsabex.util.Loader
import ai.ixsabex.util.Logger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import reactor.core.publisher.Mono

/**
 * Makes a persona context for each turn; the memory of a session lasts across its turns.
 */
class TestContextService(private val properties: AiProperties) : ContextService<PersonaContext> {

    /**
     * Keyed by session id. Entries are only ever added, so a memory lasts as long as this service
     * does.
     */
    private val memories = ConcurrentHashMap<UUID, DataMemory>()

    override fun createContext(
        configuration: PipelineConfiguration,
        session: Session,
        user: User,
        loader: Loader,
        logger: Logger,
        span: ReactiveSpan
    ): Mono<PersonaContext> = Mono.fromCallable {
        val memory = memories.computeIfAbsent(session.id) { DataMemory() }
        // When the session has no persona ref, the setup name is used as the persona, for example
        // "app" for the key "app:ixsabex-test-1.0".
        val personaRef = session.personaRef ?: Ref(configuration.setupName)
        // Each turn starts with an empty transcript. The locale is the first accepted one, and
        // first() throws if no locale is accepted.
        PersonaContext(
            configuration, Turn(user = user, transcript = Text("")), user, memory, properties,
            UserProfile(user, memory), session, configuration.acceptedLocales.first(), loader, logger,
            TtsConfig(), span, Persona(personaRef.value, personaRef), Identity(personaRef, null)
        )
    }
}
