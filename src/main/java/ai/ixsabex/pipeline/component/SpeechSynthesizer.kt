/*
 * Exposes supported file types and each type's max sample rate; name drops a "Synthesizer" suffix.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.audio.AudioFileType

interface SpeechSynthesizer : PipelineComponent {

    val name get() = javaClass.kotlin.simpleName!!.removeSuffix("Synthesizer")

    val fileTypes: List<AudioFileType>

    fun maxSampleRate(fileType: AudioFileType): Int
}
