/*
 * On completion, removes the stored callback from the host's handler, ignoring the cause.
 */
package unnamed

class CancelCallbackAction(val host: CallbackHost, callback: ResumeRunnable) : (Throwable?) -> Unit {
    val callback: Runnable = callback

    override fun invoke(e: Throwable?) {
        host.handler.removeCallbacks(callback)
    }
}
