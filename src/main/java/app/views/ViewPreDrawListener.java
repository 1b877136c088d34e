package app.views;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Cancels drawing while the owner's state reports ready; otherwise
 * unregisters itself from the view and lets drawing proceed.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PreDrawHost.Owner owner;
    public final View view;

    public ViewPreDrawListener(PreDrawHost.Owner owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // While the state is ready, every pre-draw cancels the frame and keeps the listener
        // registered.
        if (owner.state.isReady()) {
            // The drawing of this frame is skipped:
            return false;
        }
        // Once not ready, detach so later frames draw without this check.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
