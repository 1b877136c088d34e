package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet;

public final class ItemClickAction implements Ub.a_2 {
    public final Ub.l_2 onItemClick;
    public final SingleChoiceBottomSheet.Item item;

    public ItemClickAction(Ub.l_2 onItemClick, SingleChoiceBottomSheet.Item item) {
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Forwards the item captured at construction to the click handler and discards the
        // handler's result.
        this.onItemClick.invoke(this.item);
        return Fb.A_2.a;
    }
}
