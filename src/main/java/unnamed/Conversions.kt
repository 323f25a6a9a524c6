package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.transition.Transition
import androidx.transition.TransitionManager
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Conversions the code calls as `Conversions.x(..)`, also a base class ([ByteArrays]): members of
 * the companion (@JvmStatic for Java callers); extensions of `Conversions.Companion` serve callers
 * inside package unnamed alone.
 */
open class Conversions {
    companion object {
        // Part H2 (RxJava copies): MappedSource

        /** Rethrows the errors no operator may swallow, as RxJava's Exceptions.throwIfFatal does. */
        @JvmStatic
        fun throwIfFatal(error: Throwable) = io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error)


        // An RxJava source as LiveData.

        fun <T : Any> toLiveData(source: ObservableSource<T>): LiveData<T> = LiveDataAdapter(source)

        // Podcast home, picker and claim screens: a screen swaps its loading, content
        // and error views.

        /** Shows [shown] and hides [hidden] inside [root], the change animated by [transition]. */
        @JvmStatic
        fun animate(root: ViewGroup, transition: Transition, shown: View, vararg hidden: View) {
            TransitionManager.beginDelayedTransition(root, transition)
            shown.visibility = View.VISIBLE
            hidden.forEach { it.visibility = View.GONE }
        }

        // Tag manager script runtime (BuiltinFunction): JavaScript-like conversions of ScriptValue.

        @JvmStatic
        fun toBoolean(value: ScriptValue): Boolean = when (value) {
            is ScriptBoolean -> value.value
            is ScriptNumber -> value.value != 0.0 && !value.value.isNaN()
            is ScriptString -> value.value.isNotEmpty()
            is ScriptConstant -> false
            else -> true
        }

        @JvmStatic
        fun toNumber(value: ScriptValue): Double = when (value) {
            is ScriptNumber -> value.value
            is ScriptBoolean -> if (value.value) 1.0 else 0.0
            is ScriptString -> parseNumber(value.value.trim())
            is ScriptArray -> parseNumber(toJavaString(value).trim())
            else -> if (value === ScriptConstant.NULL) 0.0 else Double.NaN
        }

        private fun parseNumber(text: String): Double = when {
            text.isEmpty() -> 0.0
            text.matches(Regex("[+-]?Infinity")) -> if (text.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY
            text.matches(Regex("0[xX][0-9a-fA-F]+")) -> text.substring(2).toLong(16).toDouble()
            text.matches(Regex("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")) -> text.toDouble()
            else -> Double.NaN
        }

        /**
         * The number truncated towards zero; NaN gives 0 and infinities stay.
         */
        @JvmStatic
        fun toInteger(value: ScriptValue): Double {
            val number = toNumber(value)
            return when {
                number.isNaN() -> 0.0
                number.isInfinite() || number == 0.0 -> number
                else -> Math.signum(number) * Math.floor(Math.abs(number))
            }
        }

        @JvmStatic
        fun toJavaString(value: ScriptValue): String = when (value) {
            is ScriptString -> value.value
            is ScriptBoolean -> value.value.toString()
            is ScriptNumber -> numberToString(value.value)
            is ScriptArray -> value.items.joinToString(",") { item ->
                if (item == null || item === ScriptConstant.NULL || item === ScriptConstant.UNDEFINED) "" else toJavaString(item)
            }
            is ScriptObject -> "[object Object]"
            is ScriptFunction -> "function"
            else -> value.toString()
        }

        private fun numberToString(number: Double): String = when {
            number.isNaN() -> "NaN"
            number.isInfinite() -> if (number > 0) "Infinity" else "-Infinity"
            number == Math.floor(number) && Math.abs(number) < 1e21 -> number.toLong().toString()
            else -> number.toString()
        }

        /**
         * Strict equality (===): numbers, strings and booleans by value (NaN equals nothing),
         * anything else by identity.
         */
        @JvmStatic
        fun equals(first: ScriptValue, second: ScriptValue): Boolean = when {
            first is ScriptNumber && second is ScriptNumber -> first.value == second.value
            first is ScriptString && second is ScriptString -> first.value == second.value
            first is ScriptBoolean && second is ScriptBoolean -> first.value == second.value
            else -> first === second
        }

        /**
         * first < second: strings compare as strings, anything else as numbers (NaN is never less).
         */
        @JvmStatic
        fun lessThan(first: ScriptValue, second: ScriptValue): Boolean {
            val (left, right) = primitive(first) to primitive(second)
            return if (left is ScriptString && right is ScriptString) left.value < right.value
            else toNumber(left) < toNumber(right)
        }

        @JvmStatic
        fun lessOrEqual(first: ScriptValue, second: ScriptValue): Boolean {
            val (left, right) = primitive(first) to primitive(second)
            return if (left is ScriptString && right is ScriptString) left.value <= right.value
            else toNumber(left) <= toNumber(right)
        }

        private fun primitive(value: ScriptValue): ScriptValue =
            if (value is ScriptArray || value is ScriptObject || value is ScriptFunction) ScriptString(toJavaString(value)) else value
    }
}
