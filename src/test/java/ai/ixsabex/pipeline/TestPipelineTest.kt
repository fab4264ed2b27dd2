/*
 * Runs the console program in-process against scripted standard input and checks the lines it
 * prints. The console helper swaps in stdin and a line-splitting stdout, starts TestPipeline.main,
 * and collects lines from a queue until the requested number of exit markers has arrived. The
 * tests then check the expected transcripts and replies for typed text, action lines and binary
 * audio chunks, and compare session, user and turn ids taken from the exit markers.
 */
package ai.ixsabex.pipeline

import java.io.ByteArrayInputStream
import java.io.OutputStream
import java.io.PrintStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.fail

class TestPipelineTest {

    /**
     * Feeds the console the given standard input and returns its printed lines up to the exit
     * marker of the last turn; turns run concurrently, so their lines may interleave.
     */
    private fun console(input: String, turns: Int): List<String> {
        // A blocking queue lets the loop below wait up to 30 seconds for each line, since turns
        // may print after main returns.
        val lines = LinkedBlockingQueue<String>()
        val out = System.out
        System.setIn(ByteArrayInputStream(input.toByteArray()))
        // Bytes are buffered until a newline and only then queued, so text after the last newline
        // never reaches the result.
        System.setOut(PrintStream(object : OutputStream() {
            private val line = StringBuilder()
            override fun write(b: Int) {
                if (b == '\n'.code) lines.add(line.toString().also { line.clear() }) else line.append(b.toChar())
            }
        }, true))
        try {
            TestPipeline.main(arrayOf())
            return buildList {
                // Inside buildList, count reads the list being built, so the loop stops once as
                // many exit markers as turns have arrived.
                while (count { it.startsWith("#exit:") } < turns)
                    add(lines.poll(30, TimeUnit.SECONDS) ?: fail("Missing exit markers in $this"))
            }
        } finally {
            System.setOut(out)
        }
    }

    /**
     * Turns "#exit:session.id=s&turn.id=t" into {session.id=s, turn.id=t}. A piece without '='
     * maps to itself, and later duplicate keys win.
     */
    private fun ids(exit: String) = exit.removePrefix("#exit:").split('&').associate {
        it.substringBefore('=') to it.substringAfter('=')
    }

    @Test
    fun `typed turns print transcript, reply and exit marker`() {
        // A blank line closes each turn, so this input gives two turns and two exit markers.
        val lines = console("Hello there. How are you?\n\nBye\n\n", 2)
        assertTrue(lines.containsAll(listOf(
            "#transcript:text=Hello there. How are you?", "#byte-count:0", "#extraction-count:3",
            "Token: You", "Token:  have", "Token:  said:", "Token:  Hello", "Token:  there.",
            "You have said: Hello there.", "How are you?", "#transcript:text=Bye", "You have said: Bye"
        )), lines.toString())
        // Destructuring needs at least two markers; one turn's ids are compared with the other's.
        val (a, b) = lines.filter { it.startsWith("#exit:") }.map(::ids)
        assertEquals(a["session.id"], b["session.id"])
        assertEquals(a["user.id"], b["user.id"])
        assertNotEquals(a["turn.id"], b["turn.id"])
    }

    @Test
    fun `action line becomes a generic action`() {
        val turn = console("#buy: a=1&b=2\n\n", 1)
        assertTrue(turn.containsAll(listOf(
            "#transcript:text=User has performed action #buy.",
            "You have said: User has performed action #buy."
        )), turn.toString())
    }

    @Test
    fun `audio chunks give an interim then a final transcript`() {
        // Two binary chunks should yield exactly one interim transcript before the final one, and
        // a non-zero byte count.
        val turn = console("#binary\n#binary\n", 1)
        assertEquals(1, turn.count { it == "#transcript:text=Some speech&isInterim=true" }, turn.toString())
        assertTrue(turn.containsAll(listOf("#transcript:text=Some speech", "You have said: Some speech")), turn.toString())
        assertTrue(turn.any { it.startsWith("#byte-count:") && it != "#byte-count:0" }, turn.toString())
    }
}
