/*
 * Returns Unit and picks its work by the integer code given at construction. Codes 0 and 1 only
 * read a $stable field. Any other code stops the static KeyboardResizeAnimation animator.
 */
package app.crop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.keyboard.resize.KeyboardResizeAnimation;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;
import com.zenrolio.pdfscanner.feature.filters.widget.toolbar.Toolbar;

public final class FilterToolbarAction implements Function0 {
    public final int type;

    public FilterToolbarAction(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = CropBottomBar.$stable;
                return Unit.INSTANCE;
            case 1:
                int i2 = Toolbar.$stable;
                return Unit.INSTANCE;
            default:
                // Both calls act on the one static animator, so any animation it is running stops
                // and all of its update listeners are removed, not only ones added by this class.
                KeyboardResizeAnimation.animator.cancel();
                KeyboardResizeAnimation.animator.removeAllUpdateListeners();
                return Unit.INSTANCE;
        }
    }
}
