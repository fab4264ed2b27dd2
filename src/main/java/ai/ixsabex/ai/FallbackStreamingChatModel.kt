package ai.ixsabex.ai

import ai.ixsabex.util.fallback

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ChatMessage
import dev.langchain4j.model.StreamingResponseHandler
import dev.langchain4j.model.chat.StreamingChatLanguageModel

class FallbackStreamingChatModel(private val models: Array<StreamingChatLanguageModel>): StreamingChatLanguageModel {
    /**
     * The one handler goes to every model, so tokens from each model called reach the same
     * handler. An error that a model reports to the handler moves on to the models after it.
     */
    override fun generate(messages: List<ChatMessage>, handler: StreamingResponseHandler<AiMessage>): Unit = fallback(*models) { model ->
        val rest = models.copyOfRange(models.indexOf(model) + 1, models.size)
        model.generate(messages, if (rest.isEmpty()) handler else object : StreamingResponseWrapper<AiMessage>(handler) {
            override fun onError(error: Throwable) {
                runCatching { FallbackStreamingChatModel(rest).generate(messages, handler) }.onFailure(handler::onError)
            }
        })
    }
}
