/*
 * Draws a toolbar with a title and two callbacks. It packs per-argument flag bits into one int,
 * and on the branch that does not skip it passes the title to TitleComposable as content and the
 * shifted flags to ToolbarKt.Toolbar. Afterwards it stores, in the returned scope, a
 * ToolbarComposable that calls this method again with the same arguments.
 */
package app.previewtoolbar;

import C0.g_2;

import app.toolbar.ToolbarButtons;
import app.toolbar.ToolbarKt;

import r0.E_2;
import r0.E_2$b;
import r0.L0_2;
import r0.k_2;
import r0.l_2;

public final class PreviewToolbarKt {
    public static final void ShowToolbar(String titleText, g_2.a_2 companion, Ub.a_2 callback2, Ub.a_2 additionalIcon, k_2 composer, int i) {
        l_2 composer3 = composer.n(1592115464);
        int maskChanged2 = composer3.G(titleText) ? 4 : 2;
        int maskChanged3 = composer3.k(callback2) ? 256 : 128;
        int i2 = i | maskChanged2 | 0x30 | maskChanged3 | (composer3.k(additionalIcon) ? 2048 : 1024);
        g_2.a_2 modifier;
        // Skip when no input changed and the composer allows skipping
        if ((i2 & 1171) == 1170 && composer3.p()) {
            composer3.t();
            modifier = companion;
        } else {
            modifier = g_2.a_2.b;
            E_2$b marker = E_2.a_5;
            ToolbarButtons toolbarIcon = new ToolbarButtons(2131231023, 2131231098, 0, 0, false, 12, null);
            y0.a_2 content = y0.e_2.b(composer3, -324324929, new TitleComposable(titleText));
            // Shifting by three moves callback2's bits 128/256 to 1024/2048 and additionalIcon's
            // bits 1024/2048 to 8192/16384, which the masks 0x1c00 and 0xe000 then keep.
            int iShl = i2 << 3;
            ToolbarKt.Toolbar(modifier, toolbarIcon, false, callback2, additionalIcon, null, null, content, composer3, iShl & 0xe000 | (iShl & 0x1c00 | 0xc00006), 100);
        }
        L0_2 updateScope = composer3.U();
        if (updateScope != null) {
            updateScope.d = new ToolbarComposable(titleText, modifier, callback2, additionalIcon, i);
        }
    }
}
