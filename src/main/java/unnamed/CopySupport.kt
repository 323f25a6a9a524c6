package unnamed

import android.graphics.Bitmap
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.util.concurrent.Executor

// Small internals of several libraries that the copies call (installations, crash reporting,
// image encoding, file markers).

/**
 * A result completed once, with a value or an exception; [getTask] gives it as a task.
 */
class SettableResult : TaskCompletionSource<Any?>() {
    fun set(value: Any?) = setResult(value)
}

/**
 * Runs each command on the calling thread.
 */
object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}

object ExecutorHolder {
    @JvmField
    val DIRECT = DirectExecutor
}

/**
 * What a [CacheEntryKey] tells about its entry.
 */
interface EntryMetadata

/**
 * Processes a [WorkRequest] and gives its result.
 */
interface WorkStore {
    fun process(request: WorkRequest): Any?
}

interface WorkRequest

class TaskRunner(@JvmField val store: WorkStore)

/**
 * Writes a resource to a file with the given options; [decode] tells which form it writes.
 */
interface DataEncoder {
    fun encode(data: Any, file: File, options: EncodeOptions): Boolean
    fun decode(options: EncodeOptions): CodingStrategy
}

class EncodeOptions

/**
 * The form of a resource an encoder writes.
 */
interface CodingStrategy

/**
 * A resource whose value [get] gives.
 */
interface ResourceHolder {
    fun get(): Any
}

/**
 * Takes back bitmaps for reuse.
 */
interface BitmapRecycler

/**
 * A bitmap resource, with the pool its bitmap returns to.
 */
class BitmapHolder(@JvmField val bitmap: Bitmap, @JvmField val recycler: BitmapRecycler)

/**
 * Gives the directory that holds a store's files.
 */
interface MarkerFileStore {
    fun getDirectory(): File
}

/**
 * Writes an entry's data to its file.
 */
interface Payload

/**
 * The settings the crash reporter got from its server.
 */
interface AppSettings

/**
 * Sends the crash reports queued on the device.
 */
interface ReportManager {
    fun sendReports(executor: Executor): PendingTask
}

/**
 * The crash reporter core: [submitPending] logs the pending crash for analytics.
 */
abstract class CrashController(@JvmField val reportManager: ReportManager) {
    abstract fun submitPending(): PendingTask
}

class CrashReportHandler(@JvmField val controller: CrashController)

object CrashReports {
    @JvmStatic
    fun submitPending(controller: CrashController): PendingTask = controller.submitPending()
}

/**
 * Computes a value.
 */
interface ValueProvider {
    fun compute(): Any?
}

/**
 * How a stored setting is described: [defaultValue] is its value when nothing is stored. Objects
 * (Int, String) and primitives (Long, Boolean) have their own kind.
 */
abstract class ValueSpec(@JvmField val defaultValue: Any?)

class ObjectValueSpec(defaultValue: Any?) : ValueSpec(defaultValue)

class PrimitiveValueSpec(defaultValue: Any?) : ValueSpec(defaultValue)
