/*
 * Base type for assets, which only requires subclasses to provide a name.
 */
package ai.ixsabex.asset

abstract class RAsset {
    abstract val name: String
}
