/*
 * Pairs a newly inflated view with its TransitionParams, as built in ViewStateChanger.
 */
package app.nav;

import android.view.View;

public final class PendingView {
    public final TransitionParams context;
    public final View view;

    public PendingView(TransitionParams params, View view1) {
        this.context = params;
        this.view = view1;
    }
}
