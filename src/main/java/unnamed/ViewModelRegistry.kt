package unnamed

import java.io.Closeable
import java.io.IOException

/**
 * Holds [gl1] instances and releases them together.
 */
class ViewModelRegistry() {

    /**
     * Stored instances.
     */
    val viewModels: LinkedHashMap<String, gl1> = LinkedHashMap()

    /**
     * Closes every [Closeable] held by each stored instance, calls its `c()` and then empties
     * [viewModels].
     */

    fun closeAll() {
        // Instances are handled in insertion order, each fully closed and its c() called before
        // the next.
        for (vm in viewModels.values) {
            val tags = vm.a_4
            if (tags != null) {
                // Holds the lock on tags while closing, so access synchronized on the same object
                // waits.
                synchronized(tags) {
                    for (value in tags.values) {
                        if (value is Closeable) {
                            try {
                                value.close()
                            } catch (e: IOException) {
                                // An IOException ends the whole loop: later closeables, later c()
                                // calls and the clear are skipped.
                                throw RuntimeException(e)
                            }
                        }
                    }
                }
            }
            val closeables = vm.b_3
            if (closeables != null) {
                synchronized(closeables) {
                    for (value in closeables) {
                        if (value is Closeable) {
                            try {
                                value.close()
                            } catch (e: IOException) {
                                throw RuntimeException(e)
                            }
                        }
                    }
                }
            }
            vm.c()
        }
        // Reached only if every instance closed without an exception.
        viewModels.clear()
    }
}
