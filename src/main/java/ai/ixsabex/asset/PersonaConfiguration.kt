/*
 * A read-only view of a name plus skill-set and knowledge refs.
 */
package ai.ixsabex.asset

import ai.ixsabex.type.Ref

interface PersonaConfiguration {

    val name: String
    val skillSetRefs: List<Ref>
    val knowledgeRefs: List<Ref>

}
