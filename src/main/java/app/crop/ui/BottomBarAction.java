/*
 * Returns a value picked by the integer code given at construction. Code 1 builds a new g6.b_2.
 * Code 0 and every other code only read a $stable field and return Unit.
 */
package app.crop.ui;

import Fb.Unit;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;
import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;

public final class BottomBarAction implements Ub.Callback2 {
    public final int type;

    public BottomBarAction(int i) {
        this.type = i;
    }

    @Override // Ub.Callback2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = CropBottomBar.$stable;
                return Unit.INSTANCE;
            case 1:
                return new g6.b_2();
            default:
                int i2 = Toolbar.$stable;
                return Unit.INSTANCE;
        }
    }
}
