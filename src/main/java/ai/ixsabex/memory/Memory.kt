package ai.ixsabex.memory

import dev.langchain4j.data.message.ChatMessage
import dev.langchain4j.data.message.UserMessage

interface Memory {
    fun messages(): List<ChatMessage>
    fun add(message: ChatMessage)
    fun <T : Any> data(type: Class<T>, scope: MemoryScope = MemoryScope.Default): T
}

/**
 * The message carries no name when the name is empty.
 */
fun Memory.addUserMessage(text: String, name: String) =
    add(if (name.isEmpty()) UserMessage.from(text) else UserMessage.from(name, text))
