/*
 * Declares an empty marker interface for pipeline functions.
 */
package ai.ixsabex.pipeline

interface PipelineFunction
