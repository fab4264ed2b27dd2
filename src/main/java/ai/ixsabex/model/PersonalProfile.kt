/*
 * A person's first name and surname, both empty by default.
 */
package ai.ixsabex.model

data class PersonalProfile(val firstName: String = "", val surname: String = "")
