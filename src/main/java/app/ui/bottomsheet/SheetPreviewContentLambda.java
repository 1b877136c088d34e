/*
 * Stateless call to BottomSheetContentKt.Divider with the composer from the first argument and 1
 * passed through W0.B_2.i.
 */
package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.BottomSheetContentKt;

public final class SheetPreviewContentLambda implements Ub.p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.k_2 composer = (r0.k_2) obj;
        ((Integer) obj2).intValue();
        BottomSheetContentKt.Divider(composer, W0.B_2.i(1));
        return Fb.A_2.a;
    }
}
