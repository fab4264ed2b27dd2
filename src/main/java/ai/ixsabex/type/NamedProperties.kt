package ai.ixsabex.type

/**
 * Settings by name, read with [name]. The no-argument constructor lets Spring Boot bind it as a map.
 */
class NamedProperties<T>(vararg pairs: Pair<String, T>) : LinkedHashMap<String, T>(mapOf(*pairs)) {
    constructor() : this(*arrayOf())
}
