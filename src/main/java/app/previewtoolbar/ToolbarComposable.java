/*
 * Stores the arguments of one ShowToolbar call and, when invoked, calls ShowToolbar again with
 * them, so the toolbar can be drawn later from the saved values.
 */
package app.previewtoolbar;

import C0.g_2;

import Fb.A_2;

import Ub.p_2;

import W0.B_2;

import r0.k_2;

public final class ToolbarComposable implements p_2 {
    public final String $titleText;
    public final Ub.a_2 $onCloseClickListener;
    public final Ub.a_2 $onMenuClickListener;
    public final g_2.a_2 $modifier;

    public ToolbarComposable(String str, g_2.a_2 modifier, Ub.a_2 callback2, Ub.a_2 onMenuClickListener, int i) {
        this.$titleText = str;
        this.$modifier = modifier;
        this.$onCloseClickListener = callback2;
        this.$onMenuClickListener = onMenuClickListener;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The first argument becomes the composer for the repeated call, and the second must be an
        // Integer or the unboxing above throws ClassCastException.
        k_2 $composer = (k_2) p1;
        int updateChangedFlags = B_2.i(1);
        PreviewToolbarKt.ShowToolbar(this.$titleText, this.$modifier, this.$onCloseClickListener, this.$onMenuClickListener, $composer, updateChangedFlags);
        return A_2.a;
    }
}
