/*
 * maxOf folds Math.max over its arguments; for example, maxOf(3, 7, 5) gives 7 and maxOf(3) gives
 * 3.
 */
package app.util2

open class MathUtils2 : ValueUtils() {
    companion object {
        fun maxOf(i: Int, vararg values: Int): Int {
            var current = i
            for (value in values) {
                current = Math.max(current, value)
            }
            return current
        }
    }
}
