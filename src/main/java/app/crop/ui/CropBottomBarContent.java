/*
 * Emits the crop bottom bar through the composer passed as the first argument, which must be a
 * k_2. Unless skipping is allowed, it wraps the stored crop mode and five callbacks in a
 * CropBarHandlerContent, keys that block with y0.e_2.b and a fixed key, and hands it to q1_2.a.
 * The callbacks reach the inner content unchanged.
 */
package app.crop.ui;

import Fb.Unit;

import Ub.Function2;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropMode2;

import p0.q1_2;

import r0.E_2;
import r0.E_2$b;
import r0.k_2;

public final class CropBottomBarContent implements Function2 {
    public final Ub.Callback2<Unit> firstAction;
    public final Ub.Callback2<Unit> secondAction;
    public final CropMode2 mode;
    public final Ub.Callback2<Unit> thirdAction;
    public final Ub.Callback2<Unit> fourthAction;
    public final Ub.Callback2<Unit> fifthAction;

    public CropBottomBarContent(Ub.Callback2<Unit> callback2, Ub.Callback2<Unit> callback22, CropMode2 cropMode2, Ub.Callback2<Unit> callback23, Ub.Callback2<Unit> callback24, Ub.Callback2<Unit> callback25) {
        this.firstAction = callback2;
        this.secondAction = callback22;
        this.mode = cropMode2;
        this.thirdAction = callback23;
        this.fourthAction = callback24;
        this.fifthAction = callback25;
    }

    @Override // Ub.Function2
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        // Skip the content when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.p()) {
            E_2$b marker = E_2.a_5;
            q1_2.a(null, null, 0L, 0L, 0.0F, y0.e_2.b(composer, -120753261, new CropBarHandlerContent(this.firstAction, this.secondAction, this.mode, this.thirdAction, this.fourthAction, this.fifthAction)), composer, 1572864, 63);
        } else {
            composer.t();
        }
        return Unit.INSTANCE;
    }
}
