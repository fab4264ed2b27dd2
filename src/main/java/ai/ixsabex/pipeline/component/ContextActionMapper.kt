/*
 * Narrows ActionMapper so its subject is a pipeline Context subtype.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context

interface ContextActionMapper<C : Context> : ActionMapper<C>
