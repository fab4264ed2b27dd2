package ai.ixsabex.type

/**
 * A user action such as "#buy", with text that stands for it in the transcript.
 */
class Action(val action: String, text: String, val parameters: Map<String, Any>) : Text(text) {
    override fun toString() = "${this::class.simpleName}(action=$action, text=$text, parameters=$parameters)"
}
