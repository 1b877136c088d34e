package app.bottombar.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.zenrolio.pdfscanner.feature.edit.widget.bottombar.EditBottomBar;

/**
 * Returns Unit on every call; its only work is reading EditBottomBar.$stable.
 */
public final class EditBottomBarThunk implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Static read only; the value itself is unused.
        int defaultFlags = EditBottomBar.$stable;
        return Unit.INSTANCE;
    }
}
