/*
 * Anything that records the instant it was created.
 */
package ai.ixsabex.type

import java.time.Instant

interface WithCreated {
    val created: Instant
}
