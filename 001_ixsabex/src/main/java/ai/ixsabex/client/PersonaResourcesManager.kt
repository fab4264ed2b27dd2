package ai.ixsabex.client

import ai.ixsabex.client.video.PersonaStyle
import dev.icerock.moko.resources.FileResource

object PersonaResourcesManager {
    private const val clipCount = 3

    fun getOnlineListeningVideos(personaId: PersonaId, lengthSec: Int, personaStyleOverride: PersonaStyle? = null): List<String> {
        val style = (personaStyleOverride ?: PersonaStyle.entries.first()).name.lowercase()
        return (1..clipCount).map { "${ClientDefaults.videoBaseUrl}/$personaId/listening/$style/${lengthSec}s-$it.mp4" }
    }

    /**
     * Every persona idles on the bundled blank placeholder.
     */
    fun getIdleVideo(personaId: PersonaId) = FileResource(javaClass.classLoader, "video/idle.mp4")

    /**
     * Null for a persona without video clips.
     */
    fun getOnlineFirstContactVideo(personaId: PersonaId): List<String>? =
        if (personaId in ClientDefaults.personaIds)
            (1..clipCount).map { "${ClientDefaults.videoBaseUrl}/$personaId/first-contact/$it.mp4" }
        else null
}
