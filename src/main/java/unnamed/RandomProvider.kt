/*
 * Platform random that hands each thread its own Random instance.
 */
package unnamed

import java.util.Random

class RandomProvider : PlatformRandom() {

    @JvmField
    val randomThreadLocal = RandomThreadLocal()

    override fun impl(): Random {
        return randomThreadLocal.get()
    }

}
