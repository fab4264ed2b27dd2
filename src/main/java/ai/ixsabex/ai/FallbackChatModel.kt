/*
 * Presents an array of chat models as one chat model; generate hands every model to the shared
 * fallback helper, each call given the same messages.
 */
package ai.ixsabex.ai

import ai.ixsabex.util.fallback

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ChatMessage
import dev.langchain4j.model.chat.ChatLanguageModel
import dev.langchain4j.model.output.Response

class FallbackChatModel(private val models: Array<ChatLanguageModel>): ChatLanguageModel {
    override fun generate(messages: List<ChatMessage>): Response<AiMessage> = fallback(*models) { it.generate(messages) }
}
