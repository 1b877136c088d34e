package app.bottombar.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.zenrolio.pdfscanner.feature.edit.widget.bottombar.EditBottomBar;

public final class EditBottomBarFallbackAction implements Function0 {
    public final int variant;

    public EditBottomBarFallbackAction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only variant 0 reads EditBottomBar.$stable. Any other variant returns at once. The
        // result is always Unit.
        switch (this.variant) {
            case 0:
                // Static read only; the value itself is unused.
                int defaultFlags = EditBottomBar.$stable;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
