/*
 * One turn of a session: the user who spoke it and a transcript that can be replaced later.
 */
package ai.ixsabex.model

import ai.ixsabex.type.Text
import ai.ixsabex.type.newId
import java.util.UUID

class Turn(val id: UUID = newId(), val user: User, var transcript: Text)
