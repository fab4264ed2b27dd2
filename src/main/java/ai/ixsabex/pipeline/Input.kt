/*
 * Splits one turn's stream of incoming elements into binary and textual parts and derives per-turn
 * results from them: concatenated bytes, a final transcript mapped to an action, the speaker,
 * intent, entities, detections and extractions. The element stream is subscribed upstream once and
 * replayed to every derived stream, so each consumer sees all elements. Results that call a
 * recognizer, detector, extractor or action mapper read context, which must be assigned before
 * those results are subscribed or the lazy properties are first touched.
 */
package ai.ixsabex.pipeline

import ai.ixsabex.Textual
import ai.ixsabex.model.EndRequest
import ai.ixsabex.pipeline.component.ActionMapper
import ai.ixsabex.pipeline.component.ContextActionMapper
import ai.ixsabex.pipeline.component.Detector
import ai.ixsabex.pipeline.component.EntityRecognizer
import ai.ixsabex.pipeline.component.Extractor
import ai.ixsabex.pipeline.component.IntentRecognizer
import ai.ixsabex.pipeline.type.Intent
import ai.ixsabex.pipeline.type.NamedValue
import ai.ixsabex.pipeline.type.TypedValue
import ai.ixsabex.telemetry.BlankSpan
import ai.ixsabex.telemetry.ReactiveSpan
import ai.ixsabex.text.concat
import ai.ixsabex.type.Action
import ai.ixsabex.type.Ref
import ai.ixsabex.type.Speaker
import ai.ixsabex.type.Text
import ai.ixsabex.type.Transcript
import ai.ixsabex.util.concat
import kotlin.reflect.KClass
import reactor.core.publisher.Flux
import reactor.core.publisher.Mono
import reactor.core.scheduler.Scheduler

class Input(
    scheduler: Scheduler,
    elements: Flux<Any>,
    detectors: List<Detector<Context, out Any>> = listOf(),
    extractors: List<Extractor<Context>> = listOf(),
    actionMappers: List<ContextActionMapper<Context>> = listOf(),
    entityRecognizers: List<EntityRecognizer<Context>> = listOf(),
    intentRecognizer: IntentRecognizer<Context> = IntentRecognizer.empty,
    private val span: ReactiveSpan = BlankSpan
) {
    /**
     * Holds the text of every Textual element as it passes through the shared stream, interim
     * transcripts included.
     */
    var input = mutableListOf<String>()

    lateinit var context: Context

    /**
     * publish().autoConnect() subscribes upstream when the first subscriber arrives and cache()
     * replays earlier elements to later subscribers, so this doOnNext side effect runs once per
     * element.
     */
    private val sharedElements = elements.doOnNext {
        if (it is Textual)
            input.add(it.text)
    }.publish().autoConnect().cache().publishOn(scheduler)

    val binaryElements = sharedElements
        .filter { it is ByteArray }
        .cast(ByteArray::class.java)
        .publishOn(scheduler)

    val textualElements = sharedElements
        .filter { it is Textual }
        .cast(Textual::class.java)
        .publishOn(scheduler)

    val interimTranscripts = textualElements
        .filter { it is Transcript && !it.isFinal }
        .cast(Transcript::class.java)

    /**
     * collectList emits only after the element stream completes, so the transcript is known only
     * at the end of the turn.
     */
    val transcript = textualElements.collectList().map { all ->
        // drop interim transcripts, other textual types are always final
        all.filter { !(it is Transcript) || it.isFinal }
    }.map { list ->
        // returns well known action of #transcript or maps textual elements to action via ContextActionMapper(s)
        if (list.size == 1 && list[0] is Action) {
            list[0] as Action
        } else {
            // Final texts are joined and trimmed; the lambda defers reading context until a mapper
            // needs it.
            ActionMapper.process(actionMappers, list.concat { it.text }.trim(), true) { context }
        }
    }.cache().publishOn(scheduler)

    val bytes = binaryElements.collectList().map { it.concat() }.cache().publishOn(scheduler)

    val speaker = transcript.map {
        if (it is Action && it.action == "#transcript")
            // speakerRef becomes a Ref only when it is a String, and speakerTag is kept only when
            // it is a String; otherwise each is null.
            Speaker((it.parameters["speakerRef"] as? String)?.let { Ref(it) }, it.parameters["speakerTag"] as? String) else if (it is Transcript)
            it.speaker else Speaker(null, null)
    }.cache()

    val intent = transcript.flatMap { intentRecognizer.process(context, this) }.cache()

    /**
     * Maps are merged in the order the recognizers' Monos emit, not list order, so on a duplicate
     * key the later arrival wins, e.g. {a=1} then {a=2} gives {a=2}.
     */
    val entities: Mono<Map<String, Any>> by lazy {
        Flux.fromIterable(entityRecognizers.map { it.process(context, this) }).flatMap { it }.collectList().map { list ->
            list.fold(mapOf<String, Any>()) { acc, value -> acc.plus(value) }
        }.cache()
    }

    val detections by lazy { detectors.map { it.process(context, this) } }

    val extractions by lazy { extractors.map { it.process(context, this) }  }

    /**
     * first throws NoSuchElementException when no detector has this type, and the unchecked cast
     * holds only if that detector's value really emits T.
     */
    fun <T : Any> detectedValueOf(type: KClass<T>) = detections.first { it.type == type }.let { typedValue ->
        span.flatSpan("detection:${typedValue.type.qualifiedName}") {
            @Suppress("UNCHECKED_CAST")
            (typedValue.value as Mono<T>)
        }
    }.cache()

    inline fun <reified T : Any> detectedValueOf() = detectedValueOf(T::class)

    fun extractionResult(name: String) = extractions.first { it.name == name }.value

    fun extractions() = Flux.fromIterable(extractions.map { extraction ->
        span.flatSpan("extraction:${extraction.name}") { extraction.value }
    }).flatMap { mono -> mono }

    fun ifEndRequested(vararg other: Mono<Boolean>): Mono<Boolean> =
        Mono.zip(listOf(detectedValueOf(EndRequest::class)).plus(other)) { results ->
            val endRequest = results.first() as EndRequest
            // With no other Monos, drop(1) is empty and all is true, so the result is just
            // endRequest.state; if any zipped Mono completes empty, zip completes empty too.
            endRequest.state && results.drop(1).all { it == true }
        }

    fun unlessEndRequested(vararg other: Mono<Boolean>): Mono<Boolean> =
        Mono.zip(listOf(detectedValueOf(EndRequest::class)).plus(other)) { results ->
            val endRequest = (results.first() as EndRequest)
            // True only when no end was requested and every other value is true, e.g. state false
            // with others true, true gives true.
            !endRequest.state && results.drop(1).all { it == true }
        }

    /**
     * Reading context here throws if it has not been assigned yet.
     */
    override fun toString() = "${this::class.simpleName}(turn.id = ${context.turn.id})"
}
