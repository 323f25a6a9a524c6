/*
 * Error callback that prints the throwable's string form to standard output.
 */
package unnamed

object PrintExceptionAction : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        println(t)
    }
}
