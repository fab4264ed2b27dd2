package ai.ixsabex.pipeline.component

import ai.ixsabex.pipeline.Context
import ai.ixsabex.pipeline.Input
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty
import org.springframework.context.annotation.Primary
import org.springframework.stereotype.Component
import reactor.core.publisher.Mono

/**
 * Active only when ixsabex.pipeline.reaction-controller is "blank", and Primary lets it win
 * over other controllers; it always emits true.
 */
@Primary
@Component
@ConditionalOnProperty(value = ["ixsabex.pipeline.reaction-controller"], havingValue = "blank")
class BlankReactionController : ReactionController<Context> {
    override fun process(context: Context, input: Input) = Mono.just(true)
}
