/*
 * Checks that a Character survives a round trip through Jackson's Kotlin mapper, while its created
 * and lastModified dates stay out of the JSON.
 */
package ai.ixsabex.asset

import ai.ixsabex.type.Ref
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.time.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class CharacterTest {

    @Test
    fun `character is written without its dates and read back`() {
        val mapper = jacksonObjectMapper()
        val character = Character("Ava", "Kind", listOf(Ref("skills")), listOf(Ref("facts")), CharacterTraits(listOf("calm")), Instant.EPOCH)
        val json = mapper.writeValueAsString(character)
        // Neither date key may appear anywhere in the JSON text.
        assertFalse("created" in json || "lastModified" in json, json)
        val read = mapper.readValue<Character>(json)
        // The dates that are read back cannot come from the JSON, so they are copied over before
        // every other field is compared.
        assertEquals(character.copy(created = read.created, lastModified = read.lastModified), read)
    }
}
