/*
 * Routes a view click to one of four handlers chosen by kind at construction, and target must be
 * of the type that branch casts to. Kinds 0 to 2 pass target and the clicked view to a static
 * helper; every other kind is the plan selector branch.
 */
package app.ui.listeners;

import Ub.l_2;

import android.view.View;

import app.subscription3.PlanSelectorLayout;

import com.google.android.material.search.SearchView;
import com.vungle.ads.NativeAd;

import product.ProductSlot;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchView.f((SearchView) this.target, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a((com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
                return;
            case 2:
                NativeAd.b((NativeAd) this.target, view);
                return;
            default:
                PlanSelectorLayout planSelectorLayout = (PlanSelectorLayout) this.target;
                l_2 listener = planSelectorLayout.onPlanSelected;
                // If onPlanSelected is unset the click is ignored rather than failing; otherwise
                // the listener receives ProductSlot.SECOND.
                if (listener != null) {
                    listener.invoke(ProductSlot.SECOND);
                    return;
                }
                return;
        }
    }
}
