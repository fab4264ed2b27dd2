/*
 * Empty marker interface that most component contracts here extend.
 */
package ai.ixsabex.pipeline.component

interface PipelineComponent
