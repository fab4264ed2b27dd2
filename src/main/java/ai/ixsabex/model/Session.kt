/*
 * Defines the MongoDB-stored record of one session, with a generated UUID id and a creation time
 * that defaults to the moment of construction. Its mutable fields are updated in place as the
 * session goes on, including the turn count, last turn id, ended flag, tenant and trace ids,
 * attributes, interaction stack and chosen activity refs.
 */
package ai.ixsabex.model

import ai.ixsabex.asset.ArchiveRef
import ai.ixsabex.type.Entity
import ai.ixsabex.type.ZERO_ID
import ai.ixsabex.type.Ref
import ai.ixsabex.type.WithCreated
import ai.ixsabex.type.newId

import java.time.Instant
import java.util.LinkedList
import java.util.UUID

import org.springframework.data.annotation.Id
import org.springframework.data.mongodb.core.mapping.Document

/**
 * As a data class with var fields and mutable collections, its equals and hashCode change whenever
 * a session is updated. A Session used as a hash key or set member can therefore stop being found
 * after a change.
 */
@Document
data class Session(
        @Id override val id: UUID = newId(),
        override val created: Instant = Instant.now(),
        val device: Device,
        val userAgent: String? = null,
        var archiveRef: ArchiveRef,
        var personaRef: Ref? = null,
        var lastTurnId: UUID? = null,
        var turnCount: Int = 0,
        var tenantId: UUID = ZERO_ID,
        var traceId: String? = null,
        var spanId: String? = null,
        var ended: Boolean = false,
        val attributes: MutableMap<String, Any> = mutableMapOf(),
        val interactionStack: LinkedList<InteractionStackFrame> = LinkedList(),
        val chosenActivityRefs: LinkedList<Ref> = LinkedList()
) : WithCreated, Entity
