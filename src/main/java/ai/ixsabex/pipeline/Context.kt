/*
 * Defines the per-turn state a pipeline stage reads: configuration, the current turn, user, memory
 * and supporting services. Its one default method records a transcript both in memory and on the
 * turn.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.common.configuration.AiProperties
import ai.ixsabex.memory.Memory
import ai.ixsabex.memory.addUserMessage
import ai.ixsabex.model.Session
import ai.ixsabex.model.TtsConfig
import ai.ixsabex.model.Turn
import ai.ixsabex.model.User
import ai.ixsabex.telemetry.ReactiveSpan
import ai.ixsabex.type.Text
import ai.ixsabex.util.Loader
import ai.ixsabex.util.Locale
import ai.ixsabex.util.Logger

interface Context {

    val configuration: PipelineConfiguration
    val turn: Turn

    val user: User
    val memory: Memory
    val properties: AiProperties
    val profile: UserProfile
    val session: Session
    val locale: Locale
    val loader: Loader
    val logger: Logger
    val ttsConfig: TtsConfig
    val span: ReactiveSpan

    fun addTranscript(transcript: Text) {
        // A null user name is stored as an empty string.
        memory.addUserMessage(transcript.text, user.name ?: "")
        turn.transcript = transcript
    }
}
