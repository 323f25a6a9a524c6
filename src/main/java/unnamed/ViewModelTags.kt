package unnamed

import androidx.lifecycle.ViewModel

private val bagOfTags = ViewModel::class.java.getDeclaredField("mBagOfTags").apply { isAccessible = true }

/**
 * The tags a view model holds, which [ViewModelRegistry] closes: ViewModel's private bag, read
 * the way the library's own store reads it.
 */
@Suppress("UNCHECKED_CAST")
val gl1.a_4: Map<String, Any?>?
    get() = bagOfTags.get(this) as Map<String, Any?>?

/**
 * The closeables a view model holds besides its tags; lifecycle 2.3.1 keeps none.
 */
val gl1.b_3: Set<Any?>?
    get() = null
