/*
 * Recognized speech text, marked as final or interim, together with its speaker.
 */
package ai.ixsabex.type

class Transcript(text: String, val isFinal: Boolean, val speaker: Speaker) : Text(text) {
    override fun toString() = "${this::class.simpleName}(text=$text, isFinal=$isFinal)"
}
