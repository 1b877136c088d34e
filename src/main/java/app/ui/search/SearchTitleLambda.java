/*
 * Composable content that shows a title string in the surface colour of the current ColorPalette.
 */
package app.ui.search;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.TextUnitKt;
import app.compose.util.ColorPalette;
import app.compose.util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import r0.E_2;
import r0.E_2$b;

public final class SearchTitleLambda implements Function2 {
    public final String title;

    public SearchTitleLambda(String str) {
        title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips when nothing changed and the composer allows it, since the only input is the
        // captured title.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            E_2$b recomposerKt = E_2.a_5;
            long jSp = TextUnitKt.f(20);
            // The colour is read from the palette's surfaceColor state on each run, so a palette
            // change reaches the title on the next recomposition.
            long color = ((Color) ((ColorPalette) composer.consume(ColorUtils.LocalColorHolder)).surfaceColor.getValue()).value;
            TextKt.b(title, null, color, jSp, null, 0L, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        }
        return Unit.INSTANCE;
    }
}
