/*
 * Click listener bound to a view group with two behaviours: kind 0 forwards the group and the
 * clicked view to a SearchView helper, and any other kind treats the group as a
 * ScannerDrawerLayout and fires its feedback callback.
 */
package app.ui.listeners;

import Fb.A_2;

import Ub.a_2;

import android.view.View;
import android.view.ViewGroup;

import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout;
import com.google.android.material.search.SearchView;

public final class DrawerClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewGroup drawer;

    public DrawerClickListener(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.drawer = viewGroup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchView.a((SearchView) this.drawer, view);
                return;
            default:
                ScannerDrawerLayout scannerDrawerLayout = (ScannerDrawerLayout) this.drawer;
                a_2<A_2> listener = scannerDrawerLayout.onFeedbackClickListener;
                // With no feedback listener set, the click does nothing.
                if (listener != null) {
                    listener.invoke();
                    return;
                }
                return;
        }
    }
}
