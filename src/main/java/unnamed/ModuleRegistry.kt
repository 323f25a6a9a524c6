/*
 * Holds one module, built by passing ModuleRegistryInit to buildModule.
 */
package unnamed

object ModuleRegistry {
    val moduleLazy = buildModule(ModuleRegistryInit)
}
