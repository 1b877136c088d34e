/*
 * Observer with a single invalidate callback that takes no arguments.
 */
package ui.layout;

import ui.Observers;

public interface Invalidatable extends Observers.Observer {

    /**
     * Invalidate the recipient.
     */
    void invalidate();
}
