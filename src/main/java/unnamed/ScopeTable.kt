package unnamed

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/** A container's scope registry (Koin's ScopeRegistry) as the inlined code reads it. */
class ScopeTable(private val koin: Koin) {

    /**
     * Every definition of the container, by the qualifier of its scope. Koin 3.1 keeps them in its
     * instance registry, one entry per bound type: each definition is counted once.
     */
    @OptIn(KoinInternalApi::class)
    val scopeMap: HashMap<Qualifier, ScopeDefinition>
        get() {
            val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
            val scopeMap = HashMap<Qualifier, ScopeDefinition>()
            definitions.groupBy { it.scopeQualifier }.forEach { (qualifier, scopeDefinitions) ->
                scopeMap[qualifier] = ScopeDefinition(scopeDefinitions.toSet())
            }
            return scopeMap
        }

    /** The root scope. */
    @OptIn(KoinInternalApi::class)
    fun root(): RootScope = RootScope(koin.scopeRegistry.rootScope)

    /** The root scope, under its other name. */
    fun rootScope(): RootScope = root()
}

typealias ScopeHolder = ScopeTable

typealias ScopeSource = ScopeTable
