package ai.ixsabex.memory

import dev.langchain4j.data.message.ChatMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps messages in order and one data object per scope and type, made with the type's
 * no-argument constructor when first read.
 */
class DataMemory : Memory {
    private val messages = CopyOnWriteArrayList<ChatMessage>()
    private val data = ConcurrentHashMap<Pair<MemoryScope, Class<*>>, Any>()

    override fun messages(): List<ChatMessage> = messages.toList()

    override fun add(message: ChatMessage) {
        messages.add(message)
    }

    override fun <T : Any> data(type: Class<T>, scope: MemoryScope): T =
        type.cast(data.computeIfAbsent(scope to type) { type.getDeclaredConstructor().newInstance() })
}
