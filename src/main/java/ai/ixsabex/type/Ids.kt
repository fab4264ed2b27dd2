/*
 * UUID helpers: one fixed constant id, and a function that makes fresh random ids.
 */
package ai.ixsabex.type

import java.util.UUID

val ZERO_ID: UUID = UUID(0L, 0L)

fun newId(): UUID = UUID.randomUUID()
