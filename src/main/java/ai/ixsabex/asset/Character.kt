/*
 * A character source asset where every field except name has a default; name and both ref lists
 * satisfy PersonaConfiguration.
 */
package ai.ixsabex.asset

import ai.ixsabex.type.Ref
import com.fasterxml.jackson.annotation.JsonIgnore
import java.time.Instant

data class Character(
    override val name: String,
    val description: String = "",
    override val skillSetRefs: List<Ref> = emptyList(),
    override val knowledgeRefs: List<Ref> = emptyList(),
    val traits: CharacterTraits = CharacterTraits(),
    @field:JsonIgnore override var created: Instant = Instant.MIN,
    @field:JsonIgnore override var lastModified: Instant = Instant.now()
) : SourceAsset(), PersonaConfiguration
