/*
 * Takes its input as a Flux of Token alongside the TtsRequest and returns streamed SpeechAudio in
 * the chosen file type.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.audio.AudioFileType
import ai.ixsabex.audio.TtsRequest
import ai.ixsabex.type.SpeechAudio
import ai.ixsabex.type.Token
import reactor.core.publisher.Flux

interface TokenSpeechSynthesizer : SpeechSynthesizer {
    fun process(ttsRequest: TtsRequest, tokens: Flux<Token>, fileType: AudioFileType): Flux<SpeechAudio>
}
