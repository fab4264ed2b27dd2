/*
 * A kind of pipeline function that adds no members of its own.
 */
package ai.ixsabex.pipeline.function

import ai.ixsabex.pipeline.PipelineFunction

interface DescriptionFunction : PipelineFunction
