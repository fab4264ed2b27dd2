/*
 * Models one log entry of a session as a stored entity, optionally tied to a turn.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.type.Entity
import ai.ixsabex.type.WithCreated
import ai.ixsabex.type.newId

import java.time.Instant
import java.util.UUID

import org.springframework.data.annotation.Id

/**
 * Id, creation time and thread name have defaults; callers must supply relativeTime, sessionId,
 * level and msg.
 */
data class SessionLog(
    @Id override val id: UUID = newId(),
    override val created: Instant = Instant.now(),
    val threadName: String = "unknown",
    val relativeTime: Float,
    val sessionId: UUID,
    val turnId: UUID? = null,
    val level: Level,
    val msg: String
) : Entity, WithCreated {

    enum class Level {
        INFO, WARN, DEBUG, ERROR
    }
}
