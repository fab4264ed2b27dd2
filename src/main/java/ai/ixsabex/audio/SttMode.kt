/*
 * Speech recognition modes; SingleUtterance is the only one defined.
 */
package ai.ixsabex.audio

enum class SttMode {
    SingleUtterance
}
