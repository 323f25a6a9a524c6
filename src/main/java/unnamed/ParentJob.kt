package unnamed

import java.util.concurrent.CancellationException

/**
 * Adds to qe0 only C, which returns a CancellationException.
 */
interface zu0 : qe0 {
    fun C(): CancellationException
}
