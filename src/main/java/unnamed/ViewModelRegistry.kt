package unnamed

import java.io.Closeable
import java.io.IOException

/**
 * Holds [BaseViewModel] instances and releases them together.
 */
class ViewModelRegistry() {

    /**
     * Stored instances.
     */
    val viewModels: LinkedHashMap<String, BaseViewModel> = LinkedHashMap()

    /**
     * Closes every [Closeable] held by each stored instance, calls its `onCleared()` and then empties
     * [viewModels].
     */

    fun closeAll() {
        // Instances are handled in insertion order, each fully closed and its onCleared() called before
        // the next.
        for (vm in viewModels.values) {
            val tags = vm.tags
            if (tags != null) {
                // Holds the lock on tags while closing, so access synchronized on the same object
                // waits.
                synchronized(tags) {
                    for (value in tags.values) {
                        if (value is Closeable) {
                            try {
                                value.close()
                            } catch (e: IOException) {
                                // An IOException ends the whole loop: later closeables, later onCleared()
                                // calls and the clear are skipped.
                                throw RuntimeException(e)
                            }
                        }
                    }
                }
            }
            val closeables = vm.closeables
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
            vm.onCleared()
        }
        // Reached only if every instance closed without an exception.
        viewModels.clear()
    }
}
