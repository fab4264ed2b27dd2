/*
 * Presentation styles for a persona; the lowercased name selects the folder of listening clips.
 */
package ai.ixsabex.client.video

enum class PersonaStyle {
    Casual, Formal
}
