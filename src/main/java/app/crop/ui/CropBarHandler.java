/*
 * Turns a two-argument call into one I.Errors.CropBar call. The constructor stores a crop mode and
 * five callbacks, and invoke passes them on in the same order, together with the composer taken
 * from the first argument.
 */
package app.crop.ui;

import Fb.Unit;

import Ub.Function2;

import W0.B_2;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropMode2;

import r0.k_2;

public final class CropBarHandler implements Function2 {
    public final CropMode2 mode;
    public final Ub.Callback2 firstAction;
    public final Ub.Callback2 secondAction;
    public final Ub.Callback2 thirdAction;
    public final Ub.Callback2 fourthAction;
    public final Ub.Callback2 fifthAction;

    /**
     * The trailing int argument is never stored, so it has no effect on later calls.
     */
    public CropBarHandler(CropMode2 cropMode2, Ub.Callback2 callback2, Ub.Callback2 callback22, Ub.Callback2 callback23, Ub.Callback2 callback24, Ub.Callback2 callback25, int i) {
        this.mode = cropMode2;
        this.firstAction = callback2;
        this.secondAction = callback22;
        this.thirdAction = callback23;
        this.fourthAction = callback24;
        this.fifthAction = callback25;
    }

    @Override // Ub.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a k_2 and the second an Integer, or the casts throw
        // ClassCastException.
        k_2 composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // The Integer's value is ignored; the flags passed to CropBar always come from B_2.i(1)
        // instead.
        int changed = B_2.i(1);
        Ub.Callback2 callback2 = this.fourthAction;
        Ub.Callback2 callback22 = this.fifthAction;
        I.Errors.CropBar(this.mode, this.firstAction, this.secondAction, this.thirdAction, callback2, callback22, composer, changed);
        return Unit.INSTANCE;
    }
}
