package unnamed

import java.io.IOException

/**
 * okio.AsyncTimeout with its newTimeoutException made public, as the copied sink and source call it.
 */
open class AsyncTimeout : okio.AsyncTimeout() {
    public override fun newTimeoutException(cause: IOException?): IOException = super.newTimeoutException(cause)
}
