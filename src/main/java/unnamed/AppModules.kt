/*
 * Exposes a Koin module built from ModuleDefinition as a static field.
 */
package unnamed

import org.koin.core.module.Module

object AppModules {

    @JvmField
    val module: Module = buildModule(ModuleDefinition)
}
