/*
 * Coroutine context element that handles exceptions raised in a context; the nested key lets it be
 * looked up in a context.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

interface ExceptionHandler : CoroutineContext.Element {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)

    object ExceptionHandlerKey : CoroutineContext.Key<ExceptionHandler>
}
