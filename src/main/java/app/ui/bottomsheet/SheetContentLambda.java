/*
 * Defers a call to BottomSheetContentKt.ItemList with the captured items, selection flag and click
 * handler until a composer is supplied.
 */
package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.BottomSheetContentKt;

import java.util.List;

public final class SheetContentLambda implements Ub.p_2 {
    public final List items;
    public final boolean showSelection;
    public final Ub.l_2 onItemClick;

    public SheetContentLambda(List items, boolean showSelection, Ub.l_2 onItemClick, int changed) {
        this.items = items;
        this.showSelection = showSelection;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.k_2 composer = (r0.k_2) obj;
        ((Integer) obj2).intValue();
        // Always passes 1 through W0.B_2.i because the constructor's changed value is not kept;
        // the second invoke argument is only cast to Integer.
        BottomSheetContentKt.ItemList(this.items, this.showSelection, this.onItemClick, composer, W0.B_2.i(1));
        return Fb.A_2.a;
    }
}
