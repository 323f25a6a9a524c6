package unnamed

import org.koin.core.definition.BeanDefinition

/** The definitions of one scope (Koin 3.0's ScopeDefinition). */
class ScopeDefinition(val definitions: Set<BeanDefinition<*>>)
