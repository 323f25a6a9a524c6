package unnamed

import java.io.IOException

/**
 * okio.AsyncTimeout with its newTimeoutException made public, as the copied sink and source call it.
 * AsyncTimeoutSource calls enter, exit and newTimeoutException by their obfuscated names h, i and j.
 */
open class AsyncTimeout : okio.AsyncTimeout() {
    public override fun newTimeoutException(cause: IOException?): IOException = super.newTimeoutException(cause)

    fun h() = enter()

    fun i(): Boolean = exit()

    fun j(cause: IOException?): IOException = newTimeoutException(cause)
}
