/*
 * Gives the video sources for a persona. Listening and first-contact clips are three numbered mp4
 * URLs under the video base URL, and the idle video is one bundled file.
 */
package ai.ixsabex.client

import ai.ixsabex.client.video.PersonaStyle
import dev.icerock.moko.resources.FileResource

object PersonaResourcesManager {
    private const val clipCount = 3

    /**
     * clips("p/") gives base/p/1.mp4, base/p/2.mp4 and base/p/3.mp4.
     */
    private fun clips(path: String) = (1..clipCount).map { "${ClientDefaults.videoBaseUrl}/$path$it.mp4" }

    fun getOnlineListeningVideos(personaId: PersonaId, lengthSec: Int, personaStyleOverride: PersonaStyle? = null): List<String> {
        // With no override, Casual is used because it is the first declared style. For example,
        // Formal with 8 seconds gives default/listening/formal/8s-1.mp4 as the first URL.
        val style = (personaStyleOverride ?: PersonaStyle.entries.first()).name.lowercase()
        return clips("$personaId/listening/$style/${lengthSec}s-")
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
            clips("$personaId/first-contact/")
        else null
}
