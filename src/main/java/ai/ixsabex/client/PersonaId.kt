/*
 * A persona identifier that prints as its bare value, so it can be placed directly in URL paths.
 */
package ai.ixsabex.client

data class PersonaId(val value: String) {
    override fun toString() = value

    companion object {
        fun fromAvatarId(avatarId: String) = PersonaId(avatarId)
    }
}
