package unnamed

import android.graphics.Matrix
import android.view.View
import androidx.collection.ArrayMap
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1

// Bases and helpers of library copies (AndroidX collection and transition, Kotlin references,
// unidentified item and renderer bases), with only the members the copies use.

/**
 * The index-based access through which a map's key, value and entry views work on it
 * (AndroidX collection's package-private `MapCollections`).
 */
abstract class MapViewHelper<K, V> {
    abstract fun indexOfKey(key: Any?): Int
    abstract fun getKeyAt(index: Int, keyOffset: Int): Any?
    abstract fun indexOfValue(value: Any?): Int
    abstract fun asMap(): Map<K, V>
    abstract fun put(key: K, value: V)
    abstract fun removeAt(index: Int)
    abstract fun setValueAt(index: Int, value: V): V
    abstract fun size(): Int
    abstract fun clear()
}

/**
 * An [ArrayMap] that also finds the index of a value.
 */
class IndexedArrayMap : ArrayMap<Any?, Any?>() {
    fun indexOfValue(value: Any?): Int = (0 until size).firstOrNull { valueAt(it) == value } ?: -1
}

/**
 * View calls of the transition library that differ by API level (its package-private
 * `ViewUtilsBase`).
 */
abstract class BaseViewUtils {
    abstract fun getTransitionAlpha(view: View): Float
    abstract fun setTransitionAlpha(view: View, alpha: Float)
    abstract fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int)
    abstract fun setTransitionVisibility(view: View, visibility: Int)
    abstract fun transformMatrixToGlobal(view: View, matrix: Matrix)
    abstract fun transformMatrixToLocal(view: View, matrix: Matrix)
}

/**
 * Identifies the window a view is attached to (the transition library's `WindowIdImpl`).
 */
interface WindowIdentity

/**
 * Kotlin's property reference with the arguments a compiled reference passes: receiver, owner
 * class, name, signature and flags.
 */
abstract class FunctionReferenceBase(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1(receiver, owner, name, signature, flags)

object CallableRef {
    /**
     * The receiver of a reference that is bound to none.
     */
    class NoReceiver private constructor() {
        companion object {
            @JvmField
            val INSTANCE: Any = CallableReference.NO_RECEIVER
        }
    }
}

/**
 * The item types [GenericBaseItem] is declared over: [Base] is an item base, [Typed] an item of a
 * given type.
 */
interface ItemTypes {
    interface Base
    interface Typed<E>
}

/**
 * Base of the renderer singletons ([FontRenderer]).
 */
abstract class Renderer

/**
 * Refreshes its owner's content.
 */
fun interface Refresher {
    fun refresh()
}

/**
 * Owns the refresher a [RefreshAction] calls.
 */
interface RefreshOwner {
    val refresher: Refresher
}

/**
 * A [Refreshable] with nothing to start or stop.
 */
open class DefaultRefreshable : Refreshable {
    override fun start() {}
    override fun stop() {}
}
