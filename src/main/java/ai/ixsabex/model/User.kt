/*
 * A user with a random id, a required username and optional name parts.
 */
package ai.ixsabex.model

import ai.ixsabex.type.newId
import java.util.UUID

data class User(
    val id: UUID = newId(),
    val username: String,
    val name: String? = null,
    val surname: String? = null
)
