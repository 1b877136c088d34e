/*
 * When b() is called, copies selectionTracker.g() into the owning TrackAdapter, and uses false
 * while no tracker is attached.
 */
package app.listing;

import J3.Q_2;

public final class SelectionUpdater extends Q_2.b_2<Long> {
    public final TrackAdapter owner;

    public SelectionUpdater(TrackAdapter trackAdapter) {
        this.owner = trackAdapter;
    }

    @Override
    public final void b() {
        boolean hasSelection;
        TrackAdapter adapter = this.owner;
        // A null tracker field gives an explicit false rather than leaving the adapter's value
        // unchanged.
        J3.g_2 selectionTracker = adapter.selectionTracker;
        if (selectionTracker != null) {
            hasSelection = selectionTracker.g();
        } else {
            hasSelection = false;
        }
        // The setter goes through TrackAdapter's SelectionObserver, which rebinds rows on a change.
        adapter.setHasSelection(hasSelection);
    }
}
