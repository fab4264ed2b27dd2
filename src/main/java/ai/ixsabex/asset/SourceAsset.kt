/*
 * Base type for assets whose creation and last-modified instants can be read and reassigned.
 */
package ai.ixsabex.asset

import java.time.Instant

abstract class SourceAsset {
    abstract var created: Instant
    abstract var lastModified: Instant
}
