/*
 * Wraps a Toolbar and, when invoked, forwards its title text and its close and menu listeners to
 * ShowToolbar, unless the low-bit test routes to t() instead.
 */
package app.previewtoolbar;

import Fb.A_2;

import Ub.p_2;

import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;

import r0.E_2;
import r0.E_2$b;
import r0.k_2;

public final class ToolbarContent implements p_2 {
    public final Toolbar $toolbar;

    public ToolbarContent(Toolbar toolbar) {
        this.$toolbar = toolbar;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        k_2 composer = (k_2) p1;
        if (((((Number) p2).intValue() & 3) == 2 && composer.p()) == false) {
            E_2$b marker = E_2.a_5;
            Toolbar toolbar = this.$toolbar;
            // With flags 0, bit 1 is clear, so ShowToolbar's skip test depends only on its three
            // checks and on p().
            PreviewToolbarKt.ShowToolbar(toolbar.getTitleText(), null, toolbar.getOnCloseClickListener(), toolbar.getOnMenuClickListener(), composer, 0);

        } else {
            composer.t();
        }
        return A_2.a;
    }
}
