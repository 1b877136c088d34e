/*
 * Runnable whose action is picked by kind: 0 passes target to a SearchView helper, 1 passes it to
 * an h6_2 helper, and any other value calls showWhenAttached on a BannerAdContainer. The target
 * must match the type its kind casts to.
 */
package app.ui.listeners;

import com.applovin.impl.h6_2;
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer;
import com.google.android.material.search.SearchView;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchView.e((SearchView) this.target);
                return;
            case 1:
                h6_2.g((h6_2) this.target);
                return;
            default:
                ((BannerAdContainer) this.target).showWhenAttached();
                return;
        }
    }
}
