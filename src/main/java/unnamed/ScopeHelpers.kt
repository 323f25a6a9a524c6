package unnamed

import android.content.Context
import kotlin.reflect.KClass
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.StringQualifier

/** The Koin scope a definition resolves its dependencies from. */
typealias Scope = org.koin.core.scope.Scope

/**
 * Koin's Scope.get(clazz, qualifier, parameters), called with the parameters first and a
 * ValueWrapper as the qualifier.
 */
fun <T : Any> org.koin.core.scope.Scope.get(
    parameters: ParametersDefinition?,
    clazz: KClass<T>,
    qualifier: ValueHolder?
): T = get(clazz, qualifier?.let { StringQualifier(it.value.toString()) }, parameters)

/** The Android context declared at start (Koin's Scope.androidContext()). */
fun androidContext(scope: org.koin.core.scope.Scope): Context = scope.androidContext()
