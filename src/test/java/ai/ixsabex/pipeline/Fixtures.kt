package ai.ixsabex.pipeline

import ai.ixsabex.asset.ArchiveRef
import ai.ixsabex.common.configuration.AiProperties
import ai.ixsabex.model.Device
import ai.ixsabex.model.Session
import ai.ixsabex.model.User
import ai.ixsabex.telemetry.BlankSpan
import ai.ixsabex.type.Ref
import ai.ixsabex.type.newId
import ai.ixsabex.util.EmbeddedLoader
import org.slf4j.LoggerFactory

/**
 * A context as the console program's context service makes it, for the setup named "app".
 */
fun personaContext(
    service: TestContextService = TestContextService(AiProperties()),
    session: Session = Session(device = Device(Ref("test")), archiveRef = ArchiveRef.from("test")),
    user: User = User(username = "ann", name = "Ann")
): PersonaContext = service.createContext(
    PipelineConfiguration("http://localhost", "app:test", null, Ref("test"), null, newId()),
    session, user, EmbeddedLoader(Ref("test")), LoggerFactory.getLogger("test"), BlankSpan
).block()!!
