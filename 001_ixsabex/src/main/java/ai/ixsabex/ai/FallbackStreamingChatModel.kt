package ai.ixsabex.ai

import ai.ixsabex.util.fallback

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ChatMessage
import dev.langchain4j.model.StreamingResponseHandler
import dev.langchain4j.model.chat.StreamingChatLanguageModel

class FallbackStreamingChatModel(private val models: Array<StreamingChatLanguageModel>): StreamingChatLanguageModel {
    /**
     * The one handler goes to every model, so tokens from each model called reach the same
     * handler.
     */
    override fun generate(messages: List<ChatMessage>, handler: StreamingResponseHandler<AiMessage>) = fallback(*models) { it.generate(messages, handler) }
}
