/*
 * A character's traits as a list of strings, empty by default.
 */
package ai.ixsabex.asset

data class CharacterTraits(val values: List<String> = emptyList())
