/*
 * Holds the PendingView that ViewStateChanger passes into PendingTransition.
 */
package app.nav;

public final class ChangeCompletion {
    public final PendingView completion;

    public ChangeCompletion(PendingView pendingView) {
        super();
        this.completion = pendingView;
    }
}
