/*
 * Checks how VideoQueueGenerator picks listening, idle and first-contact clips, comparing its
 * picks with the URL lists that PersonaResourcesManager builds. Repeated picks must never give the
 * same clip twice in a row, and a persona without first-contact clips must get null.
 */
package ai.ixsabex.client.video

import ai.ixsabex.client.ClientDefaults
import ai.ixsabex.client.PersonaId
import ai.ixsabex.client.PersonaResourcesManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class VideoQueueGeneratorTest {

    private val generator = VideoQueueGenerator()
    private val persona = PersonaId.fromAvatarId(ClientDefaults.avatarId)
    private val unknown = PersonaId("unknown")

    /**
     * Passes when no two neighbouring picks are equal; two nulls in a row count as equal too.
     */
    private fun assertNoRepeats(picks: List<String?>) =
        assertTrue(picks.zipWithNext().none { (a, b) -> a == b }, picks.toString())

    @Test
    fun `listening clips match length and style and do not repeat`() {
        val clips = PersonaResourcesManager.getOnlineListeningVideos(persona, ListeningVideoType.Long.lengthSec, PersonaStyle.Formal)
        // Even-numbered picks use the default persona and odd-numbered picks an unknown persona,
        // yet all twelve must come from the default persona's list of Long Formal clips.
        val picks = List(12) { generator.getNextListeningVideo(if (it % 2 == 0) persona else unknown, ListeningVideoType.Long, PersonaStyle.Formal) }
        assertTrue(clips.containsAll(picks), picks.toString())
        assertNoRepeats(picks)
    }

    @Test
    fun `idle clip is the bundled placeholder`() {
        val idle = generator.getNextIdleVideo(persona)
        // The name joins the persona id, the kind of clip and an index, giving default:idle:0
        // here.
        assertEquals("$persona:idle:0", idle.name)
        // The bundled placeholder file has no content.
        assertEquals("", idle.file.readText())
    }

    @Test
    fun `first contact clips do not repeat and are null for a persona without clips`() {
        val picks = List(8) { generator.getNextFirstContactVideo(persona) }
        assertTrue(PersonaResourcesManager.getOnlineFirstContactVideo(persona)!!.containsAll(picks), picks.toString())
        assertNoRepeats(picks)
        // An unknown persona has no first-contact clips, so the pick is null.
        assertNull(generator.getNextFirstContactVideo(unknown))
    }
}
