package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Adds to Job only getChildJobCancellationCause, which returns a CancellationException.
 */
interface ParentJob : Job {
    fun getChildJobCancellationCause(): CancellationException
}
