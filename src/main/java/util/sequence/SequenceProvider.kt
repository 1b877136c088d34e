package util.sequence

interface SequenceProvider<T> {
    fun getSequence(): Sequence<T>

    /**
     * Iterates the whole sequence on every call, redoing any work getSequence performs.
     */
    fun getCount(): Int {
        val sequence = getSequence() // invoking getSequence() method for the item sequence data, which is returned by the sequence provider.
        var count = 0 // Initializing counter variable with zero because we have not counted yet
        for (ignored in sequence) { // iterating through each item
            val c = count.plus(1) // incrementing the counter
            // Int addition wraps to a negative value past Int.MAX_VALUE, so a negative result
            // means overflow.
            if (c < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
            count = c
        }
        return count // returns total count of the iterated sequence data
    }
}
