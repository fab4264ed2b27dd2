/*
 * Writes one info line per finished LLM call, giving the model name, the caller's class, output
 * and input token counts and elapsed milliseconds.
 */
package ai.ixsabex.ai

import ai.ixsabex.pipeline.Context
import ai.ixsabex.util.LoggerDelegate

import dev.langchain4j.agent.tool.ToolSpecification
import dev.langchain4j.data.message.AiMessage
import dev.langchain4j.data.message.ChatMessage
import dev.langchain4j.model.output.Response

object SimpleLLMLogger: LLMLogger {
    private val logger by LoggerDelegate()

    override fun log(
        model: String,
        caller: Any,
        context: Context?,
        messages: List<ChatMessage>,
        tools: List<ToolSpecification>,
        response: Response<AiMessage>,
        startTime: Long
    ) {
        // startTime must be an epoch-millisecond reading taken before the call; for example, a
        // start of 1000 read again at 1750 gives 750 ms.
        val time = System.currentTimeMillis() - startTime
        with(response.tokenUsage()) {
            // Uses the caller's simple class name, which is null for anonymous classes.
            logger.info("${model} call from ${caller::class.simpleName} generated ${outputTokenCount()} output token(s) from ${inputTokenCount()} input token(s) in $time ms")
        }
    }
}
