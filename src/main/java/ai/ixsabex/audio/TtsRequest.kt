package ai.ixsabex.audio

/**
 * What a speech synthesizer is asked to speak.
 */
class TtsRequest
