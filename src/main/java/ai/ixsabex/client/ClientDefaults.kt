package ai.ixsabex.client

object ClientDefaults {
    const val avatarId = "default"
    // The personas that have video clips.
    val personaIds = listOf(PersonaId.fromAvatarId(avatarId))
    const val videoBaseUrl = "http://localhost:9010/video"
}
