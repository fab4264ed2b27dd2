/*
 * An RAsset listing language strings and refs to persona builds.
 */
package ai.ixsabex.asset

import ai.ixsabex.type.Ref

data class RApplication(
    override val name: String,
    val languages: List<String>,
    val personaBuildRefs: List<Ref>
) : RAsset()
