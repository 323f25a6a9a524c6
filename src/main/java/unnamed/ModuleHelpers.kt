package unnamed

import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/** Koin 3.0's Module.makeOptions: the module's created-at-start flag and the given override. */
fun Module.makeOptions(override: Boolean): Options = Options(isCreatedAtStart = createdAtStart, override = override)

fun Module.options(override: Boolean): Options = makeOptions(override)

fun Module.createOptions(override: Boolean): Options = makeOptions(override)

/**
 * The qualifier of the root scope, which these modules declare their definitions in (Koin 3.1's
 * ScopeRegistry.rootScopeQualifier, "_").
 */
val Module.rootScope: Qualifier
    get() = StringQualifier("_")

val Module.scopeQualifier: Qualifier
    get() = rootScope

val Module.rootQualifier: Qualifier
    get() = rootScope

val Module.rootScopeQualifier: Qualifier
    get() = rootScope

/** Koin 3.1 keeps a module's definitions in the module itself (its mappings). */
val Module.definitions: Module
    get() = this

/**
 * Adds definition to the module: a single or a factory under its type, qualifier and scope
 * (Koin's public bind saves the mapping of a type to the definition's instance factory). A second
 * definition of the same key in another module is refused when the modules are loaded.
 */
fun addDefinition(definitions: Module, definition: BeanDefinition<*>) {
    val beanDefinition = definition.beanDefinition
    val instanceFactory: InstanceFactory<*> = if (beanDefinition.kind == Kind.Singleton) {
        SingleInstanceFactory(beanDefinition)
    } else {
        FactoryInstanceFactory(beanDefinition)
    }
    Pair(definitions, instanceFactory) bind beanDefinition.primaryType
    if (definition.options.isCreatedAtStart && instanceFactory is SingleInstanceFactory<*>) {
        definitions.eagerInstances.add(instanceFactory)
    }
}

/** A module built by moduleDeclaration (Koin's module { }). */
fun buildModule(moduleDeclaration: (Module) -> Unit): Module = module(false, moduleDeclaration)
