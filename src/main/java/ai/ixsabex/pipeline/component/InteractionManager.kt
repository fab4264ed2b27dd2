/*
 * Marker type tying interaction managers to a Context subtype; declares no members.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context

interface InteractionManager<C : Context> : PipelineComponent
