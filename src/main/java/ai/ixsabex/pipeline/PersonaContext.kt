/*
 * The context for a turn spoken with a persona. Every overridden Context member is passed in
 * directly at construction, and nothing is derived. The persona and its identity are the two
 * extras. TestContextService shows one way to assemble it, where the profile and the context share
 * the same memory.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.common.configuration.AiProperties
import ai.ixsabex.memory.Memory
import ai.ixsabex.model.Session
import ai.ixsabex.model.TtsConfig
import ai.ixsabex.model.Turn
import ai.ixsabex.model.User
import ai.ixsabex.telemetry.ReactiveSpan
import ai.ixsabex.util.Loader
import ai.ixsabex.util.Locale
import ai.ixsabex.util.Logger

class PersonaContext(
    override val configuration: PipelineConfiguration,
    override val turn: Turn,
    override val user: User,
    override val memory: Memory,
    override val properties: AiProperties,
    override val profile: UserProfile,
    override val session: Session,
    override val locale: Locale,
    override val loader: Loader,
    override val logger: Logger,
    override val ttsConfig: TtsConfig,
    override val span: ReactiveSpan,
    val persona: Persona,
    val identity: Identity
) : Context
