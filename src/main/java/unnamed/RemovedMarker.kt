package unnamed

import kotlinx.coroutines.internal.a

class Removed(@JvmField val ref: a) {
    /**
     * Renders as Removed[<ref>], using ref's own toString.
     */
    override fun toString(): String = "Removed[$ref]"
}
