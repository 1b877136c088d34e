/*
 * Holds a mutable count that starts at zero unless given; equality follows the current count.
 */
package delta.counter

data class DeltaCounter(var count: Int = 0)
