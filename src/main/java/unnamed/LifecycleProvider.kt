package unnamed

import androidx.lifecycle.Lifecycle

/**
 * Lets an implementer expose a single AndroidX Lifecycle to its callers.
 */
interface LifecycleProvider {

    val lifecycle: Lifecycle

}
