/*
 * A start and stop contract, plus a shared EMPTY DefaultRefreshable exposed as a static field.
 */
package unnamed

interface Refreshable {

    fun start()

    fun stop()


    companion object {
        @JvmField
        val EMPTY: DefaultRefreshable =

            DefaultRefreshable()
    }
}
