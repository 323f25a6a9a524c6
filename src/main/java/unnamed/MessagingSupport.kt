package unnamed

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService

// The instance-id and messaging internals that CrossProcessLockHolder's messaging kinds call.

/**
 * The instance-id client, told of the response to a token request.
 */
interface FirebaseInstanceId {
    fun onInstanceIdResult(request: InstanceIdRequest, response: InstanceIdResponse)
}

interface InstanceIdRequest

interface InstanceIdResponse

/**
 * The messaging client; [deleteToken] goes on once the installation id to delete for is known.
 */
interface FirebaseMessaging {
    fun deleteToken(executor: ExecutorService, idTask: PendingTask): Any?
}

/**
 * The messaging service, told when the work started by a command has completed.
 */
interface MessagingIntentService {
    fun onStartCommandTaskCompleted(intent: Intent, task: PendingTask)
}

/**
 * A messenger of the compatibility IPC interface.
 */
class CompatMessenger(@JvmField val binder: IBinder)

object ApiLevels {
    @JvmStatic
    fun isAtLeastO(): Boolean = PlatformVersion.isAtLeastO()
}

/**
 * Delivers messaging broadcasts to the app's messaging service.
 */
object BroadcastProcessor {
    @JvmField
    val LOCK = Any()

    /**
     * Hands [intent] to the service; the task gives -1 once it is delivered, 404 when no service
     * takes it.
     */
    @JvmStatic
    fun bindToService(context: Context, intent: Intent): Task<Int> =
        Tasks.forResult(if (context.startService(intent) != null) -1 else 404)
}

object TaskContinuations {
    /**
     * The result code reported after a delivery through the bound service.
     */
    @JvmField
    val FALLBACK_RESULT: Continuation<Int, Int> = Continuation { 403 }
}

/**
 * Passes the push token of a completed token request on to [onToken].
 */
class PushTokenRegistrar(private val onToken: (String) -> Unit) {
    fun onTokenTask(task: PendingTask) {
        if (task.task.isSuccessful) onToken(task.getResult() as String)
    }
}
