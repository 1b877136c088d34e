/*
 * Gives each calling thread its own java.util.Random through RandomThreadLocal.
 */
package util.random

import java.util.Random

internal class PlatformRandom : RandomBase() {
    private val threadLocal = RandomThreadLocal()

    override fun random(): Random {
        return threadLocal.get()
    }
}
