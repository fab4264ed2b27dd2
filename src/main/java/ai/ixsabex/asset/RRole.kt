/*
 * An RAsset persona like RCharacter but without traits; knowledgeRefs is its only field with a
 * default.
 */
package ai.ixsabex.asset

import ai.ixsabex.pipeline.function.DescriptionFunction
import ai.ixsabex.type.Ref

data class RRole(
    override val name: String,
    override val skillSetRefs: List<Ref>,
    override val knowledgeRefs: List<Ref> = emptyList(),
    val description: DescriptionFunction
) : RAsset(), PersonaConfiguration
