package unnamed

import org.koin.core.module.Module

// The Koin module helpers that the module files of package unnamed call on the shared helper
// objects.

fun DslHelpers.buildModule(moduleDeclaration: (Module) -> Unit): Module = unnamed.buildModule(moduleDeclaration)

fun DslHelpers.createModule(moduleDeclaration: (Module) -> Unit): Module = unnamed.buildModule(moduleDeclaration)

fun DslHelpers.addDefinition(definitions: Module, definition: BeanDefinition<*>) {
    unnamed.addDefinition(definitions, definition)
}

fun DslHelpers.register(definitions: Module, definition: BeanDefinition<*>) {
    unnamed.addDefinition(definitions, definition)
}

/**
 * Koin 3.0 marked a view model's definition; Koin 3.1 keeps no such mark (a view model is a
 * factory definition), so there is nothing to set.
 */
fun DslHelpers.declareBean(definition: BeanDefinition<*>) {
}

fun Common.module(moduleDeclaration: (Module) -> Unit): Module = buildModule(moduleDeclaration)

fun Common.addDefinition(definitions: Module, definition: BeanDefinition<*>) {
    unnamed.addDefinition(definitions, definition)
}
