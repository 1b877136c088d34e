/*
 * Forwards a Boolean to the host DocListView's onNativeAdShownCallback, tagged with
 * Placement.LIST_ITEM.
 */
package app.listing;

import Fb.A_2;
import app.model.Placement;

public final class ItemCheckedListener implements Ub.l_2 {
    public final DocListView host;

    public ItemCheckedListener(DocListView listView) {
        this.host = listView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean it = ((Boolean) obj).booleanValue();
        // The callback is optional; when it is null the value is dropped and A_2.a is still
        // returned.
        Ub.p_2 function2 = this.host.onNativeAdShownCallback;
        if (function2 != null) {
            function2.invoke(Placement.LIST_ITEM, Boolean.valueOf(it));
        }
        return A_2.a;
    }
}
