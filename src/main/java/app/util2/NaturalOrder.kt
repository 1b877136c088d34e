/*
 * Comparator that orders values by their own compareTo; reversed returns the ReverseNaturalOrder
 * singleton.
 */
package app.util2

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }
    
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseNaturalOrder
    }
}
