package ai.ixsabex.model

/**
 * Speech synthesis settings of a context.
 */
class TtsConfig
