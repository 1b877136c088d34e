/*
 * A no-argument Kotlin function that returns Unit; in variant 0 it reads EditBottomBar.$stable and
 * drops the value, and any other variant returns at once.
 */
package app.bottombar.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.zenrolio.pdfscanner.feature.edit.widget.bottombar.EditBottomBar;

public final class EditBottomBarSwitchAction implements Function0 {
    public final int variant;

    public EditBottomBarSwitchAction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches return the same Unit, so callers cannot tell the variants apart by the
        // result.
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
