/*
 * Tests three pieces of coroutine machinery: cancellation handlers that unlink a semaphore segment
 * once all its cells are cancelled, a ConsensusNode that keeps its first decision, and a lazily
 * started CoroutineRunner on a SchedulerDispatcher.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineCopiesTest {

    @Test
    fun cancellingEveryCellOfAMiddleSegmentUnlinksIt() {
        val first = SemaphoreSegment(0, null, 0)
        val middle = SemaphoreSegment(1, first, 0)
        val last = SemaphoreSegment(2, middle, 0)
        // The constructor takes only the previous segment, so the forward links are set by hand.
        first.next = middle
        middle.next = last

        // After SEGMENT_SIZE - 1 cancellations the segment stays linked, and its cells hold
        // CANCELLED.
        for (permit in 0 until SEGMENT_SIZE - 1) CancelSemaphoreAcquisitionHandler(middle, permit).invoke(null)
        assertSame(middle, first.next)
        assertSame(CANCELLED, middle.slots.get(0))

        // Cancelling the last cell unlinks the middle segment, joining first and last in both
        // directions.
        CancelSemaphoreAcquisitionHandler(middle, SEGMENT_SIZE - 1).invoke(null)
        assertSame(last, first.next)
        assertSame(first, last.prev)
    }

    @Test
    fun consensusKeepsTheFirstDecision() {
        val seen = mutableListOf<Any?>()
        val node = object : ConsensusNode<String>() {
            var proposals = 0
            override fun propose(proposal: Any?) = Bracketed("$proposal#${++proposals}")
            override fun onDecided(operation: String, decision: Any?) { seen += decision }
        }

        // The proposal counter shows that propose ran once: the second decide returns the same
        // object, and onDecided receives that first decision both times.
        val first = node.decide("a")
        val second = node.decide("b")

        assertEquals("<a#1>", first.toString())
        assertSame(first, second)
        assertEquals(listOf(first, first), seen)
    }

    @Test
    fun lazyCoroutineRunsOnTheSchedulerWorkersOnceStarted() {
        var thread = ""
        // The body has not run before start, which the empty thread name asserts.
        val runner = CoroutineRunner(SchedulerDispatcher(1, 2, 1_000_000_000L)) {
            thread = Thread.currentThread().name
        }
        assertTrue(thread.isEmpty())

        runner.start()
        runBlocking(EmptyCoroutineContext) { runner.join() }

        // The worker thread's name is expected to be exactly DefaultDispatcher-worker.
        assertEquals("DefaultDispatcher-worker", thread)
        assertTrue(runner.isCompleted)
    }
}
