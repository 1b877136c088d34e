/*
 * Defers rendering of one sheet item, with its selected flag and click handler, until invoke
 * supplies a composer; unlike the list version, it keeps the changed value.
 */
package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.BottomSheetContentKt;
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet;

public final class SheetItemContentLambda implements Ub.p_2 {
    public final SingleChoiceBottomSheet.Item item;
    public final boolean selected;
    public final Ub.l_2 onItemClick;
    public final int changed;

    public SheetItemContentLambda(SingleChoiceBottomSheet.Item item, boolean selected, Ub.l_2 onItemClick, int changed) {
        this.item = item;
        this.selected = selected;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.k_2 composer = (r0.k_2) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the stored changed value before W0.B_2.i: 6 becomes 7, and 7 stays 7.
        BottomSheetContentKt.Item(this.item, this.selected, this.onItemClick, composer, W0.B_2.i(this.changed | 1));
        return Fb.A_2.a;
    }
}
