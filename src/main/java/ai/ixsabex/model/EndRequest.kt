/*
 * A detection result; a state of true means that ending was requested.
 */
package ai.ixsabex.model

data class EndRequest(val state: Boolean)
