package unnamed

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import androidx.navigation.NavArgs
import java.util.WeakHashMap
import kotlin.reflect.KClass

// AndroidX helpers the code uses.

/**
 * navigation-common-ktx's NavArgsLazy (not served at navigation 2.3.5 here): on first read, the
 * Safe Args class's static fromBundle builds the arguments from the producer's bundle.
 */
class ArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {

    private var cached: Args? = null

    override val value: Args
        get() {
            cached?.let { return it }
            val fromBundle = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            val args = fromBundle.invoke(null, argumentProducer()) as Args
            cached = args
            return args
        }

    override fun isInitialized(): Boolean = cached != null
}

/**
 * A cache of inflated colour state lists per resources and theme, as ResourcesCompat keeps one: an
 * entry is valid only under the configuration it was inflated with. Reads and writes hold
 * [cacheLock]; [tempTypedValue] is one TypedValue per thread for resolving the resource.
 */
object ColorResources {

    data class CacheKey(val resources: Resources, val theme: Resources.Theme?)

    class CacheEntry(val value: ColorStateList, val configuration: Configuration)

    val cacheLock = Any()

    val colorStateCaches = WeakHashMap<CacheKey, SparseArray<CacheEntry>>()

    val tempTypedValue = ThreadLocal<TypedValue>()

    fun addToCache(key: CacheKey, resId: Int, value: ColorStateList) {
        synchronized(cacheLock) {
            val entries = colorStateCaches.getOrPut(key) { SparseArray() }
            entries.append(resId, CacheEntry(value, Configuration(key.resources.configuration)))
        }
    }
}
