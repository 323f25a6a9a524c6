/*
 * Declares one method that supplies the Koin InstanceContext used when resolving instances.
 */
package unnamed

import org.koin.core.instance.InstanceContext

interface Provider {

    fun resolutionContext(): InstanceContext
}
