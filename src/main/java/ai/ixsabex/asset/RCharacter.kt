/*
 * An RAsset persona with traits; unlike Character, its description is a DescriptionFunction and
 * knowledgeRefs is its only defaulted field.
 */
package ai.ixsabex.asset

import ai.ixsabex.pipeline.function.DescriptionFunction
import ai.ixsabex.type.Ref

data class RCharacter(
    override val name: String,
    override val skillSetRefs: List<Ref>,
    override val knowledgeRefs: List<Ref> = emptyList(),
    val description: DescriptionFunction,
    val traits: CharacterTraits
) : RAsset(), PersonaConfiguration
