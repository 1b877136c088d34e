/*
 * Comparator that swaps the arguments to compareTo, giving descending order; reversed returns
 * NaturalOrder.
 */
package app.util2

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
    
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrder
    }
}
