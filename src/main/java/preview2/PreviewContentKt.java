/*
 * Builds a modifier sized 3 + strokeWidth = 4 and a CanvasDrawLambda from the palette's tertiary
 * color with a stroke width of 1, then hands both to g0.b_2.a. Afterwards it registers
 * PreviewContentLambda1 so the same function can run again.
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

public final class PreviewContentKt {
    public static final void PreviewContent(Modifier modifier, k_2 composer, int changed) {
        l_2 composerImpl = composer.n(-2079005417);
        // With changed = 0, (0 | 6) & 3 is 2, so composerImpl.p() decides whether to take the skip
        // path. With changed = 1, the value is 3 and the body always runs.
        if (((changed | 6) & 3) == 2 && composerImpl.p()) {
            composerImpl.t();
        } else {
            // The incoming modifier is replaced here, so this branch always starts from
            // Modifier.Companion, and that is the value the restart lambda keeps.
            modifier = Modifier.Companion;
            E_2$b holder = E_2.a_5;
            long color = ((i0_2) ((ColorPalette) composerImpl.E(ColorUtils.localColorHolder)).tertiaryColor.getValue()).a;
            float strokeWidth = 1;
            r1.e_2.a_2 unitCompanion = r1.e_2.b;
            Modifier sizedModifier = androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.e_2.d(modifier, 3 + strokeWidth));
            composerImpl.e(-462673685);
            boolean colorChanged = composerImpl.i(color);
            Object rememberedValue = composerImpl.b0();
            // A new lambda is built and stored only when i(color) is true or b0 returns the
            // k_2.a_2.a marker; otherwise the stored object is reused.
            if (colorChanged || rememberedValue == k_2.a_2.a) {
                rememberedValue = new CanvasDrawLambda(color, strokeWidth);
                composerImpl.F0(rememberedValue);
            }
            composerImpl.S(false);
            g0.b_2.a(sizedModifier, (Function1) rememberedValue, composerImpl, 0);
        }
        L0_2 restartScope = composerImpl.U();
        if (restartScope != null) {
            // Stores a lambda that calls this function again with the same modifier.
            restartScope.d = new PreviewContentLambda1(modifier, changed);
        }
    }
}
