/*
 * Each constructor passes its source to the superclass with the same key l_2.b0, and only one of
 * them keeps an owner. getResources looks up l_2.T0. A found value gives a g_2 built from it and
 * the owner. A key that is present but yields nothing gives an empty g_2. A missing key gives
 * null.
 */
package pdf.resources;

import Ha.d_2;
import Ha.l_2;
import Ha.t_2;

import Ma.b_2;
import Ma.g_2;
import Ma.i_2;

import Na.h_2;

import Ra.c_2;

public class PageResources extends c_2 {
    /**
     * Null for every constructor except the one that takes a document and an owner.
     */
    public final i_2 owner;

    public PageResources(t_2 document) {
        super(document, l_2.b0);
        this.owner = null;
    }

    public PageResources(t_2 document, i_2 owner) {
        super(document, l_2.b0);
        this.owner = owner;
    }

    public PageResources(b_2 documentWriter) {
        super(documentWriter, l_2.b0);
        this.owner = null;
    }

    public PageResources(h_2 stream) {
        super(stream, l_2.b0);

        this.owner = null;
    }

    public final g_2 getResources() {
        d_2 previous = this.a.a.q(l_2.T0);
        if (previous != null) {
            return new g_2(previous, this.owner);
        }

        // Reached when the lookup gave nothing, so the key test tells a present key that yields
        // nothing apart from a missing key.
        if (this.a.a.b.containsKey(l_2.T0)) {
            return new g_2();
        }

        return null;
    }
}
