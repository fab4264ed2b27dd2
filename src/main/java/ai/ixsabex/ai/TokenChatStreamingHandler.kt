/*
 * Streams each received token as a Token through a Flux whose sink is captured on subscription.
 */
package ai.ixsabex.ai

import ai.ixsabex.type.Token

import reactor.core.publisher.Flux

class TokenChatStreamingHandler: ChatStreamingHandler<Token>() {
    override val flux = Flux.create<Token> { elementSink = it }
    override fun onNext(token: String) {
        elementSink?.next(Token(token))
    }
}
