/*
 * A bundled video file together with the name that identifies which clip was picked.
 */
package ai.ixsabex.client.video

import dev.icerock.moko.resources.FileResource

data class LocalVideo(val file: FileResource, val name: String)
