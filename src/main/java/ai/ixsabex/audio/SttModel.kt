/*
 * Speech recognition models that can be chosen; General is the only one defined.
 */
package ai.ixsabex.audio

enum class SttModel {
    General
}
