/*
 * Helpers that turn pipeline state into text: chat history as role-prefixed lines, context
 * metadata as tagged strings, and user messages with masked text.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.memory.Memory
import ai.ixsabex.pipeline.component.TextMasker
import ai.ixsabex.util.Locale

import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ChatMessageType
import dev.langchain4j.data.message.TextContent
import dev.langchain4j.data.message.UserMessage

import reactor.core.publisher.Flux

/**
 * Keeps only user and AI messages, and with nLast only the last nLast of those, so nLast=2 yields
 * the final two lines joined by a newline.
 */
fun chatHistory(memory: Memory, nLast: Int? = null): String =
    memory.messages().filter {
        it.type() == ChatMessageType.USER || it.type() == ChatMessageType.AI
    }.let {
        if (nLast == null) it else it.takeLast(nLast) }.mapNotNull {
        when (it.type()) {
            ChatMessageType.USER -> "User: " + (it as UserMessage).singleText()
            ChatMessageType.AI -> "Assistant: " + (it as AiMessage).text()
            else -> null
        }
    }.joinToString("\n")

/**
 * Emits two tags, plus a persona tag when the context is a PersonaContext; the country is appended
 * only when it is non-empty.
 */
fun Context.infoElements(): Flux<String> = Flux.fromIterable(buildList {
    add("#locale:language=${locale.language}${if (locale.country.isNotEmpty()) ",country=${locale.country}" else ""}")
    add("#user:id=${turn.user.id}&username=${turn.user.username}")
    if (this@infoElements is PersonaContext) {
        add("#persona:ref=${persona.runtimeRef}&name=${persona.name}&avatarRef=${identity.avatarRef}&backgroundRef=${identity.backgroundRef?.value ?: ""}")
    }
})

/**
 * Non-text contents are kept as they are.
 */
fun UserMessage.mask(masker: TextMasker, locale: Locale) =
    UserMessage(contents().map { if (it is TextContent) TextContent(masker.process(it.text(), locale)) else it })
