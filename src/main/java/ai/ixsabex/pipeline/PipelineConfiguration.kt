/*
 * Holds the settings for one pipeline session, from endpoint, key and identity to speech-to-text
 * and output options. Most fields fall back to shared defaults or to off. Two properties are
 * derived from key when the object is built.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.Defaults
import ai.ixsabex.asset.ArchiveRef
import ai.ixsabex.audio.AudioEncoding
import ai.ixsabex.audio.SttMode
import ai.ixsabex.audio.SttModel
import ai.ixsabex.text.getTranscriptSeparators
import ai.ixsabex.type.Ref
import ai.ixsabex.util.Locale
import ai.ixsabex.util.MediaFileType
import ai.ixsabex.util.ZoneId

import java.util.UUID

/**
 * As a data class, copy() yields a variant configuration, and archiveRef and setupName are
 * recomputed from its key.
 */
data class PipelineConfiguration(
    val url: String,
    val key: String,
    val username: String?,
    val deviceRef: Ref,
    val userAgent: String?,
    val sessionId: UUID,
    val acceptedLocales: List<Locale> = listOf(Defaults.locale),
    val zoneId: ZoneId = Defaults.zoneId,
    val sttMode: SttMode = SttMode.SingleUtterance,
    val sttModel: SttModel = SttModel.General,
    val sttEncoding: AudioEncoding = AudioEncoding.LINEAR16,
    val sttSampleRate: Int = Defaults.audioFormat.sampleRate,
    val interimTranscripts: Boolean = false,
    val outputMedia: MediaFileType? = null,
    val outputLogs: Boolean = false,
    val transcriptSeparators: List<String> = getTranscriptSeparators(),
    val useOnlyBase64: Boolean = false,
    val useSpeechAudioCommands: Boolean = false,
) {
    // The key is split at the first ':' into the setup name and the archive reference
    val archiveRef = ArchiveRef.from(key.substringAfter(':'))
    /**
     * For "demo:v1:x" this gives "demo" and the archive part "v1:x"; with no ':' both parts are
     * the whole key.
     */
    val setupName = key.substringBefore(':')
}
