package ai.ixsabex.pipeline.type

/**
 * Kinds of personal data a text masker may hide.
 */
enum class SensitiveInformation {
    Name, Email, PhoneNumber, Address
}
