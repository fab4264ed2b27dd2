/*
 * Chooses the next video for a persona using PersonaResourcesManager: a random online listening
 * clip, a fixed local idle video or a random first-contact clip. The listening and first-contact
 * choices each store the previous pick in instance state so the same clip is not returned twice in
 * a row while other clips exist.
 */
package ai.ixsabex.client.video

import ai.ixsabex.client.ClientDefaults
import ai.ixsabex.client.PersonaId
import ai.ixsabex.client.PersonaResourcesManager

class VideoQueueGenerator {
    private var lastListeningVideo: String? = null
    private var lastFirstContactVideo: String? = null
    
    fun getNextListeningVideo(personaId: PersonaId, type: ListeningVideoType, style: PersonaStyle): String {
        // Personas missing from ClientDefaults.personaIds use the persona of the default avatar
        // for listening videos instead.
        val videoPersonaId = if (ClientDefaults.personaIds.contains(personaId)) {
            personaId
        } else {
            PersonaId.fromAvatarId(ClientDefaults.avatarId)
        }
        // Removing the last pick leaves an empty list when only one clip exists, so ifEmpty falls
        // back to the full list; random() throws when the manager returns no clips.
        return PersonaResourcesManager
                .getOnlineListeningVideos(videoPersonaId, type.lengthSec, personaStyleOverride = style)
                .let { videos -> videos.filter { it != lastListeningVideo }.ifEmpty { videos } }
                .random()
                .also { lastListeningVideo = it }
    }
    
    fun getNextIdleVideo(personaId: PersonaId): LocalVideo {
        val videoFile = PersonaResourcesManager.getIdleVideo(personaId)
        // The name is always the persona's string form followed by ":idle:0".
        val name = "$personaId:idle:0"
        return LocalVideo(videoFile, name)
    }

    fun getNextFirstContactVideo(personaId: PersonaId): String? {
        // Null when the persona has no first-contact videos other than the last pick, which also
        // clears the remembered last pick.
        val video = PersonaResourcesManager
            .getOnlineFirstContactVideo(personaId)
            ?.filter { it != lastFirstContactVideo }
            ?.randomOrNull()
        lastFirstContactVideo = video
        return video
    }
}
