/*
 * Builds a modifier sized 1 + strokeWidth = 4 and a CanvasSizedDrawLambda from the tertiary
 * palette color with a stroke width of 3, then hands both to g0.b_2.a. Unlike PreviewContent, it
 * keeps the caller's modifier unless bit 0 of defaults is set. It then registers
 * PreviewContentWithParamsLambda with the original changed and defaults values so it can run
 * again.
 */
package preview2;

import H0.i0_2;
import androidx.compose.ui.Modifier;
import app.compose.util.ColorPalette;
import app.compose.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import r0.E_2;
import r0.E_2$b;
import r0.L0_2;
import r0.k_2;
import r0.l_2;

public final class PreviewContentWithParamsKt {
    public static final void PreviewContentWithParams(Modifier modifier, k_2 composer, int changed, int defaults) {
        l_2 composerImpl = composer.n(1854614471);
        // dirty gains 6 when bit 0 of defaults is set. Otherwise, if changed has neither bit 2 nor
        // bit 4, it gains 4 when G(modifier) is true and 2 when false. For example, changed = 0,
        // defaults = 0 and G false give dirty = 2, so (2 & 3) == 2 and p() decides on skipping. G
        // true gives 4, and the body runs.
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= composerImpl.G(modifier) ? 4 : 2;
        }
        if ((dirty & 3) == 2 && composerImpl.p()) {
            composerImpl.t();
        } else {
            // Bit 0 of defaults selects Modifier.Companion in place of the argument.
            modifier = (defaults & 1) != 0 ? Modifier.Companion : modifier;
            E_2$b holder = E_2.a_5;
            long color = ((i0_2) ((ColorPalette) composerImpl.E(ColorUtils.localColorHolder)).tertiaryColor.getValue()).a;
            r1.e_2.a_2 unitCompanion = r1.e_2.b;
            float strokeWidth = 3;
            Modifier sizedModifier = androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.e_2.d(modifier, 1 + strokeWidth));
            composerImpl.e(781199273);
            boolean colorChanged = composerImpl.i(color);
            Object rememberedValue = composerImpl.b0();
            // The cached lambda is rebuilt only when i(color) is true or b0 returns the k_2.a_2.a
            // marker.
            if (colorChanged || rememberedValue == k_2.a_2.a) {
                rememberedValue = new CanvasSizedDrawLambda(color, strokeWidth);
                composerImpl.F0(rememberedValue);
            }
            composerImpl.S(false);
            g0.b_2.a(sizedModifier, (Function1) rememberedValue, composerImpl, 0);
        }
        L0_2 restartScope = composerImpl.U();
        if (restartScope != null) {
            restartScope.d = new PreviewContentWithParamsLambda(modifier, changed, defaults);
        }
    }
}
