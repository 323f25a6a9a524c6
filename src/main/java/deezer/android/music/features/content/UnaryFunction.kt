package deezer.android.music.features.content

/**
 * What [FunctionObserver] wraps, read for its equality (the role of Kotlin's FunctionAdapter).
 * unnamed.UnaryFunction is another thing: Kotlin's Function1.
 */
interface UnaryFunction {
    fun getFunction(): Function<*>
}
