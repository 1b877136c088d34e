/*
 * Keeps a title and, when invoked, either passes it to ToolbarText or calls t() on the first
 * argument, returning A_2.a in both cases.
 */
package app.previewtoolbar;

import Fb.A_2;

import Ub.p_2;

import app.toolbar.ToolbarTextKt;

import r0.E_2;
import r0.E_2$b;
import r0.k_2;

public final class TitleComposable implements p_2 {
    public final String $titleText;

    public TitleComposable(String toolbarText) {
        this.$titleText = toolbarText;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        k_2 composer = (k_2) p1;
        // Only the two low bits of p2 count: 2 with p() true takes the else branch, while 0, 1 or
        // 3 always draw the text.
        if (((((Number) p2).intValue() & 3) == 2 && composer.p()) == false) {
            E_2$b marker = E_2.a_5;
            ToolbarTextKt.ToolbarText(this.$titleText, null, 0L, composer, 0);

        } else {
            composer.t();
        }
        return A_2.a;
    }
}
