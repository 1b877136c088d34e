/*
 * Subclasses supply the Random. nextInt2 returns 0 up to until minus one and throws for a bound of
 * zero or less.
 */
package util.random

import java.util.Random

internal abstract class RandomBase : Random2() {
    abstract fun random(): Random

    fun nextInt2(until: Int): Int {
        return random().nextInt(until)
    }
}
