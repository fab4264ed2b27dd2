/*
 * Scopes for memory data: Default for the memory's own data, and Application for data that is
 * shared.
 */
package ai.ixsabex.memory

enum class MemoryScope {
    Default, Application
}
