package ai.ixsabex.type

/**
 * Audio emitted by a speech synthesizer.
 */
class SpeechAudio
