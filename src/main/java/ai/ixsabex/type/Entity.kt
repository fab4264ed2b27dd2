/*
 * Anything that is identified by a UUID.
 */
package ai.ixsabex.type

import java.util.UUID

interface Entity {
    val id: UUID
}
