/*
 * Zero-argument action that binds one sheet item to a click handler, so the handler can be passed
 * where no arguments are supplied.
 */
package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet;

public final class ItemClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final SingleChoiceBottomSheet.Item item;

    public ItemClickAction(kotlin.jvm.functions.Function1 onItemClick, SingleChoiceBottomSheet.Item item) {
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The handler's result is dropped, and invoke always returns Unit.
        this.onItemClick.invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
