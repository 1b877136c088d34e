/*
 * Stateless empty collection whose iterator yields nothing.
 */
package app.util4;

import collections.EmptyIterator;

import java.util.Iterator;

public final class EmptyIterable implements DocumentStore, Traversable {

    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.EMPTY;
    }

    /**
     * Any prefix of an empty collection is still empty, so the shared instance comes back for any
     * count.
     */
    @Override
    public final DocumentStore take(int endExclusive) {
        return EMPTY;
    }
}
