/*
 * Makes the context that a pipeline turn runs with, from the configuration, session, user,
 * resource loader, logger and tracing span, and delivers it as a Mono.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.model.Session
import ai.ixsabex.model.User
import ai.ixsabex.telemetry.ReactiveSpan
import ai.ixsabex.util.Loader
import ai.ixsabex.util.Logger
import reactor.core.publisher.Mono

interface ContextService<C : Context> {
    fun createContext(
        configuration: PipelineConfiguration,
        session: Session,
        user: User,
        loader: Loader,
        logger: Logger,
        span: ReactiveSpan
    ): Mono<C>
}
