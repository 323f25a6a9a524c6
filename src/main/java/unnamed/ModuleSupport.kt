/*
 * Forwards module building and definition adding, unchanged, to the package-level functions.
 */
package unnamed

import org.koin.core.module.Module

/** Module building under its other names. */
object ModuleSupport {
    fun define(moduleDeclaration: (Module) -> Unit): Module = buildModule(moduleDeclaration)

    fun addDefinition(definitions: Module, definition: BeanDefinition<*>) {
        // The qualified name reaches the top-level function rather than recursing.
        unnamed.addDefinition(definitions, definition)
    }
}
