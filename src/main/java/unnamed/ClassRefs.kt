package unnamed

import kotlin.reflect.KClass

/** The Kotlin class of a Java class. */
object ClassRefs {
    fun <T : Any> of(javaClass: Class<T>): KClass<T> = javaClass.kotlin
}
