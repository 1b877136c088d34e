/*
 * Lazily creates a new java.util.Random for each thread on its first get.
 */
package util.random

import java.util.Random

internal class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
