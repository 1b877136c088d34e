/*
 * Companion helpers: allOf wraps rule functions in a CompositeRule, and compareNullsFirst orders
 * nullable values.
 */
package app.util2

open class ValueUtils {
    companion object {
        fun allOf(vararg rules: Function1<Double, Boolean>): CompositeRule {
            // Throws IllegalArgumentException when no rules are given.
            require(rules.size > 0)
            return CompositeRule(rules)
        }

        fun <T : Comparable<T>> compareNullsFirst(a: T?, b: T?): Int {
            // The identity check also covers both values being null, which returns 0; otherwise
            // null sorts before any value.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }
    }
}
