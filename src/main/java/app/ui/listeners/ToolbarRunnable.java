/*
 * Runnable choosing by kind among four actions: kind 0 shows a SearchView, 1 and 2 pass target to
 * static helpers of w2_2 and n4_2, and any other kind invalidates a Toolbar's menu. The target
 * must be of the type its kind casts to.
 */
package app.ui.listeners;

import androidx.appcompat.widget.Toolbar;

import com.applovin.impl.n4_2;
import com.google.android.material.search.SearchView;
import com.vungle.ads.internal.w2_2;

public final class ToolbarRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ToolbarRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SearchView) this.target).show();
                return;
            case 1:
                w2_2.a((w2_2) this.target);
                return;
            case 2:
                n4_2.n((n4_2) this.target);
                return;
            default:
                ((Toolbar) this.target).invalidateMenu();
                return;
        }
    }
}
