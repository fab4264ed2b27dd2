/*
 * A pipeline step that maps a session's incoming element stream to recognition output, using the
 * settings for that stream.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.audio.SttStreamConfig
import ai.ixsabex.model.Session
import reactor.core.publisher.Flux

fun interface SpeechRecognizer : PipelineComponent {
    fun process(session: Session, config: SttStreamConfig, input: Flux<Any>): Flux<Any>
}
