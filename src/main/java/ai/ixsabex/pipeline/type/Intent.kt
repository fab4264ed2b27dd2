/*
 * A recognized intent: its name and its score.
 */
package ai.ixsabex.pipeline.type

data class Intent(val name: String, val score: Double)
