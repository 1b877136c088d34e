/*
 * Returns a value picked by the integer code given at construction. Code 1 returns the result of
 * CrashlyticsWorkers.Companion.b(). Codes 0 and 2 and any other value return Unit.
 */
package app.crop.ui;

import Fb.Unit;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;
import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

public final class CrashlyticsAction implements Ub.Callback2 {
    public final int type;

    public CrashlyticsAction(int i) {
        this.type = i;
    }

    @Override // Ub.Callback2
    public final Object invoke() {
        // Code 0 and the default case read a $stable field before returning Unit, while code 2
        // returns Unit with no other step.
        switch (this.type) {
            case 0:
                int i = CropBottomBar.$stable;
                return Unit.INSTANCE;
            case 1:
                return CrashlyticsWorkers.Companion.b();
            case 2:
                return Unit.INSTANCE;
            default:
                int i2 = Toolbar.$stable;
                return Unit.INSTANCE;
        }
    }
}
