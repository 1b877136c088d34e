package collections.persistent

import collections.internal.EndOfChain

// Neighbours of an element in insertion order; EndOfChain marks a missing neighbour.
internal class Links(val previous: Any?, val next: Any?) {
    constructor() : this(EndOfChain, EndOfChain)

    /**
     * For a newly appended tail: it has a predecessor but no successor.
     */
    constructor(previous: Any?) : this(previous, EndOfChain)
}
