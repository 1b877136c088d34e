package app.crop.ui;

import Fb.Unit;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;

/**
 * Always returns Unit, so it works as a no-op callback.
 */
public final class CropBarAction implements Ub.Callback2 {
    @Override // Ub.Callback2
    public final Object invoke() {
        int i = CropBottomBar.$stable;
        return Unit.INSTANCE;
    }
}
