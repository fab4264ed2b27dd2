/*
 * Pairs a ref with its package name and revisions; only name is reassignable.
 */
package ai.ixsabex.asset

import ai.ixsabex.type.PackageName
import ai.ixsabex.type.Ref

data class BuiltRef(
    var name: String,
    val ref: Ref,
    val packageName: PackageName,
    val revisions: List<String>
)
