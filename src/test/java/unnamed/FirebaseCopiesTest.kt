/*
 * Tests several helper classes under Robolectric with a bare Application. They cover a per-process
 * lock, a failure callback that completes a result, a crash-report submitter, an event message
 * builder, and a lifecycle task that resumes a session. Each test wires its collaborators from
 * anonymous subclasses that record calls, then asserts on results or on the recorded order.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseCopiesTest {

    @Test
    fun crossProcessLockIsHeldOncePerProcessUntilReleased() {
        val context = RuntimeEnvironment.getApplication()

        // The first acquire returns a lock, and a second acquire returns null while that lock is
        // held.
        val lock = CrossProcessLockHolder.acquireCrossProcessLock(context)
        assertNotNull(lock)
        assertNull(CrossProcessLockHolder.acquireCrossProcessLock(context))

        lock!!.releaseCrossProcessLock()
        // After release the lock can be taken again; it is released at once so no test ends
        // holding it.
        CrossProcessLockHolder.acquireCrossProcessLock(context)!!.releaseCrossProcessLock()
    }

    @Test
    fun failureCallbackCompletesWithTheKeyUnlessAnExceptionCame() {
        val key = object : CacheEntryKey() {
            override fun getMetadata(): EntryMetadata? = null
            override fun getName() = "entry"
        }
        val result = SettableResult()
        // A null exception completes the result with the key itself.
        CrossProcessLockHolder(0, result, key).onFailure(null)
        assertSame(key, result.task.result)

        val failed = SettableResult()
        // A non-null exception fails the result with that same exception.
        CrossProcessLockHolder(0, failed, key).onFailure(IllegalStateException("gone"))
        assertEquals("gone", failed.task.exception!!.message)
    }

    @Test
    fun crashReportsAreSentOnlyWithSettings() {
        val sent = mutableListOf<String>()
        val controller = object : CrashController(object : ReportManager {
            // Each sendReports call records "reports" and succeeds.
            override fun sendReports(executor: Executor) = PendingTask(Tasks.forResult("sent").also { sent += "reports" })
        }) {
            // submitPending always fails, so its outcome can be told apart from the report
            // sending.
            override fun submitPending() = PendingTask(Tasks.forException<Unit>(IllegalStateException("no analytics")))
        }
        val submitter = CrashReportSubmitter(CrashReportHandler(controller), DirectExecutor)

        // Null settings give a successful task, and no reports are sent.
        val withoutSettings = submitter.then(null)
        assertTrue(withoutSettings.task.isSuccessful)
        assertTrue(sent.isEmpty())

        // With settings, reports are sent, yet the resulting task is not successful.
        val withSettings = submitter.then(object : AppSettings {})
        assertEquals(listOf("reports"), sent)
        assertFalse(withSettings.task.isSuccessful)
    }

    @Test
    fun eventBuilderCopiesBeforeChangingABuiltMessage() {
        val builder = EventMessageBuilder()
        builder.setName("first")
        builder.setItemFromBuilder(ItemBuilder())
        // The built message keeps name first and one item, while the builder moves on to second
        // and two items, so build's result does not share the builder's later changes.
        val built = builder.build()

        builder.setName("second")
        builder.setItemFromBuilder(ItemBuilder())

        assertEquals("first", built.name())
        assertEquals(1, built.itemList().size)
        assertEquals("second", builder.name)
        assertEquals(2, builder.itemList.size)
    }

    @Test
    fun resumeRestartsTheTimersOfAnActiveSessionAndSchedulesTheNextStep() {
        val calls = mutableListOf<String>()
        val config = object : MeasurementConfig {
            // Only resumeKey reads as true; every isEnabled check reads false.
            override fun get(packageName: String?, key: ConfigKey<Boolean>) = key === ConfigKeys.resumeKey
            override fun isEnabled(packageName: String?, key: ConfigKey<Boolean>) = false
            override fun isEnabled() = false
        }
        val state = TrackerState().apply { isActive = true }
        val tracker = object : SessionTracker(Any(), Handler(Looper.getMainLooper()), state) {
            // The thread check is emptied so the tracker can be driven from the test thread.
            override fun checkOnWorkerThread() {}
        }
        val owner = object : SessionManager(Logger(object : LogChannel {
            override fun log(message: String, argument: Any?) { calls += "$message $argument" }
        }), config, tracker) {
            override fun getStore() = AtomicReference<Any?>()
            override fun isActive() = true
        }
        val timers = ResumeTimers({ calls += "pause reset" }, { calls += "resume cancel" })
        val target = object : ResumeTarget(owner, timers, { calls += "pending cancelled" }) {
            override fun flush() { calls += "flush" }
            override fun reset() { calls += "reset" }
        }
        target.scheduler = object : ResumeScheduler(target) {
            override fun schedule(time: Long, force: Boolean) { calls += "scheduled" }
        }

        // Running the task at time 1234 sets both timer fields to that time.
        LifecycleTask(target, 1234L, 2).run()

        assertEquals(1234L, timers.startTime)
        assertEquals(1234L, timers.endTime)
        assertTrue(state.isActive)
        // The expected order: flush and reset, the resume log, both timer resets, the pending
        // cancellation, a second flush, then scheduling.
        assertEquals(
            listOf("flush", "reset", "Activity resumed, time 1234", "pause reset", "resume cancel",
                "pending cancelled", "flush", "scheduled"),
            calls
        )
    }
}
