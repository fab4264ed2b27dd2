package ai.ixsabex.ai

/**
 * Marker for models that infer from inputs.
 */
interface InferenceMultiModel
