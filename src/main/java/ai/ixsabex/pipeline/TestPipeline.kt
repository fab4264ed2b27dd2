/*
 * Runs a console-driven pipeline. Lines read from standard input are pushed into a shared sink and
 * fed to a speech recognizer, and its transcripts are grouped into turns. Each turn gets its own
 * context and an Input wired with fixed-result detectors, extractors, entity recognizers and an
 * intent recognizer. The interaction manager waits for all of those results, then streams back
 * tokens that echo the transcript. Per turn, diagnostic strings and output tokens are merged and
 * then followed by an exit marker, which main prints. The sink exists only once byteFlux has been
 * subscribed, so the pipeline must be subscribed before input is read.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.Textual
import ai.ixsabex.asset.ArchiveRef
import ai.ixsabex.audio.SttStreamConfig
import ai.ixsabex.common.configuration.AiProperties
import ai.ixsabex.model.Device
import ai.ixsabex.model.Session
import ai.ixsabex.model.User
import ai.ixsabex.pipeline.component.Detector
import ai.ixsabex.pipeline.component.EntityRecognizer
import ai.ixsabex.pipeline.component.Extractor
import ai.ixsabex.pipeline.component.IntentRecognizer
import ai.ixsabex.pipeline.component.SpeechRecognizer
import ai.ixsabex.pipeline.component.TurnInteractionManager
import ai.ixsabex.pipeline.type.Intent
import ai.ixsabex.pipeline.type.NamedValue
import ai.ixsabex.pipeline.type.TypedValue
import ai.ixsabex.telemetry.BlankSpan
import ai.ixsabex.text.toTokens
import ai.ixsabex.type.Ref
import ai.ixsabex.type.Speaker
import ai.ixsabex.type.Token
import ai.ixsabex.type.Transcript
import ai.ixsabex.type.newId
import ai.ixsabex.util.EmbeddedLoader
import ai.ixsabex.util.LoggerDelegate
import ai.ixsabex.util.Locale
import ai.ixsabex.util.toSentences
import ai.ixsabex.util.toTurnElements

import java.io.BufferedReader
import java.io.InputStreamReader

import reactor.core.publisher.Flux
import reactor.core.publisher.FluxSink
import reactor.core.publisher.Mono
import reactor.core.scheduler.Schedulers

object TestPipeline {

    private val logger by LoggerDelegate()

    data class Arousal(val score: Double)

    data class Valence(val score: Double)

    data class Sentiment(val name: String)

    // classifiers
    private val arousalClassifier = Detector<Context, Arousal> { _, input ->
        TypedValue(Arousal::class, input.transcript.map { Arousal(0.5) })
    }
    /**
     * Each detector maps the transcript Mono to a constant value, so its result appears only after
     * a transcript is emitted.
     */
    private val valenceClassifier = Detector<Context, Valence> { _, input ->
        TypedValue(Valence::class, input.transcript.map { Valence(0.5) })
    }
    private val sentimentClassifier = Detector<Context, Sentiment> { _, input ->
        TypedValue(Sentiment::class, input.transcript.map { Sentiment("neutral") })
    }

    // extractors
    private val extractorA = Extractor<Context> { _, input -> NamedValue("extractorA", input.transcript.map { true }) }
    /**
     * Each extractor yields true under its own name once the transcript arrives.
     */
    private val extractorB = Extractor<Context> { _, input -> NamedValue("extractorB", input.transcript.map { true }) }
    private val extractorC = Extractor<Context> { _, input -> NamedValue("extractorC", input.transcript.map { true }) }

    // entity recognizers
    private val entityRecognizerA = EntityRecognizer<Context> { _, input ->
        input.transcript.map {
            // The log sits inside map, so it runs once per emitted transcript rather than when the
            // recognizer is built.
            logger.info("Recognizing entities (A)")
            mapOf("a" to 1, "b" to 2) // sample result
        }
    }
    private val entityRecognizerB = EntityRecognizer<Context> { _, input ->
        input.transcript.map {
            logger.info("Recognizing entities (B)")
            mapOf("c" to 3, "d" to 4) // sample result
        }
    }

    // intent recognizer
    private val intentRecognizer = IntentRecognizer<Context> { _, input ->
        input.transcript.map {
            logger.info("Recognizing intent from " + it)
            // The sleep blocks whatever thread emits the transcript for one second, and the
            // interaction manager's zip waits on this intent, so each turn's reply is delayed by
            // about that long.
            Thread.sleep(1000)
            Intent("intentX", 0.9)  // sample result
        }
    }

    // speech recognizer
    private val speechRecognizer = SpeechRecognizer { _, _, byteFlux: Flux<Any> ->
        logger.info("Speech recognition started")
        // A new recognizer object is built per process call, so count starts at zero for each byte
        // stream.
        object : BinaryRecognitionFlux(byteFlux) {

            private var count = 0
            override fun process(data: ByteArray) {
                // sample speech recognition result
                val text = "Some speech"
                // The flag passed to Transcript is true on even calls: call 1 gives false, call 2
                // gives true, call 3 gives false.
                count++
                val transcript = Transcript(text, count % 2 == 0, Speaker())
                logger.info("Speech recognition $transcript")
                emitNext(transcript)
            }

            // Closing only logs; there is no state to release.
            override fun close() {
                logger.info("Speech recognition closed")
            }
        }
    }

    // response/interaction manager
    private val interactionManager = TurnInteractionManager<PersonaContext> { _, input ->
        Mono.zip(
            input.transcript,
            input.intent,
            input.detectedValueOf(Arousal::class),
            input.detectedValueOf(Valence::class),
            input.detectedValueOf(Sentiment::class),
            input.entities
        ).flatMapMany {
            // zip emits once, only when all six sources have produced a value; if any completes
            // empty, no tokens follow.
            logger.info("Turn manager processing " + it)
            // For the transcript "Some speech", this streams the tokens of "You have said: Some
            // speech".
            Flux.fromIterable("You have said: ${it.t1.text}".toTokens())
        }
    }

    /**
     * Assigned inside Flux.create when byteFlux is subscribed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sink: FluxSink<Any>

    @JvmStatic
    fun main(args: Array<String>) {
        // mock input flux
        val byteFlux = Flux.create<Any> {
            sink = it
        }.doOnNext {
            // Byte arrays are logged by size, and every other item is logged as itself.
            logger.info("> " + if (it is ByteArray) "${it.size} byte(s)" else it)
        }

        // The read loop below relies on this subscription reaching byteFlux and assigning sink.
        this.createPipeline(TestContextService(AiProperties()), byteFlux).subscribe {
            logger.info("< " + it)
            if (it is Textual) println("${it::class.simpleName}: ${it.text}")
            else if (it is CharSequence) println(it.toString())
        }

        BufferedReader(InputStreamReader(System.`in`)).use { input ->
            while (true) {
                // A null from readLine (end of input) stops the loop; trailing whitespace is
                // trimmed first.
                val text = input.readLine()?.trimEnd() ?: break
                // A line starting with "#binary" sends a 10-byte zeroed array; any other line
                // becomes a Token.
                sink.next(
                    if (text.startsWith("#binary")) ByteArray(10)
                    else Token(text)
                )
            }
        }
    }

    private fun createPipeline(contextService: ContextService<PersonaContext>, byteFlux: Flux<Any>) = run {

        // One 16-thread scheduler is shared by every turn's Input.
        val scheduler = Schedulers.newParallel("test", 16)
        val device = Device(ref = Ref("test"))
        val cfg = PipelineConfiguration(
            "http://localhost:9010",
            "test",
            null,
            device.ref,
            "Test",
            newId()
        )
        val loader = EmbeddedLoader(device.ref)
        val session = Session(device = device, archiveRef = ArchiveRef.from("ixsabex-test-1.0"))
        val user = User(username = "test")

        // Each turn becomes a Flux of strings and tokens; the final flatMap flattens them, so
        // turns can interleave.
        speechRecognizer.process(
            session, SttStreamConfig(locale = Locale.en_US, sampleRate = cfg.sttSampleRate),
            byteFlux
        ).toTurnElements(cfg.transcriptSeparators).flatMap { flow ->

            contextService.createContext(cfg, session, user, loader, logger, BlankSpan).map {

                // Sharing one upstream subscription lets the Input's many consumers see the same
                // turn elements without re-subscribing the flow.
                val flux = flow.publish().autoConnect()

                val input = Input(
                    scheduler, flux,
                    listOf(arousalClassifier, valenceClassifier, sentimentClassifier),
                    listOf(extractorA, extractorB, extractorC),
                    listOf(),
                    listOf(entityRecognizerA, entityRecognizerB),
                    intentRecognizer
                )

                // The context is attached after construction, before the interaction manager reads
                // the input.
                input.context = it

                logger.info("Processing $input started")

                // Shared so the interaction manager runs once, even though outputTokens is
                // subscribed twice below.
                val output = interactionManager.process(it, input).publish().autoConnect()
                val outputTokens = output.filter { token -> token is Token }.cast(Token::class.java)

                // concat holds the exit marker back until every merged stream of this turn has
                // completed.
                Flux.concat(
                    Flux.merge(
                        input.transcript.map {
                            "#transcript:text=${it.text}"
                        },
                        input.interimTranscripts.map {
                            "#transcript:text=${it.text}&isInterim=true"
                        },
                        input.bytes.map {
                            "#byte-count:${it.size}"
                        },
                        input.extractions().collectList().map {
                            "#extraction-count:${it.size}"
                        },
                        outputTokens,
                        outputTokens.toSentences()
                    ),
                    Mono.just(
                        "#exit:turn.id=${it.turn.id}&session.id=${it.session.id}&user.id=${it.user.id}"
                    )
                ).doOnComplete {
                    // Logged once per turn, after the exit marker.
                    logger.info("Processing $input completed")
                }
            }
        }.flatMap { it }
    }
}
