/*
 * Streams SpeechAudio for a TtsRequest in a chosen file type, with normalizeText adapting text for
 * a given locale.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.audio.AudioFileType
import ai.ixsabex.audio.TtsRequest
import ai.ixsabex.type.SpeechAudio
import ai.ixsabex.util.Locale
import reactor.core.publisher.Flux

interface TextSpeechSynthesizer : SpeechSynthesizer {
    fun normalizeText(text: String, locale: Locale): String
    fun process(ttsRequest: TtsRequest, fileType: AudioFileType): Flux<SpeechAudio>
}
