/*
 * Draws a single-button toolbar whose click runs the caller's callback, or a remembered
 * EmptyAction when the callback is omitted, and registers an IconLambda so the toolbar can be
 * redrawn with the same inputs.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import app.toolbar.ToolbarButtons;
import app.toolbar.ToolbarKt;
import kotlin.jvm.functions.Function0;
import r0.E_2;
import r0.E_2$b;

public final class SearchIconComponents {
    public static final void drawSearchIcon(Modifier.Companion modifier, Function0 callback, Composer composer, int changed, int defaults) {
        ComposerImpl composerImplStartRestartGroup = composer.startRestartGroup(-921152127);
        // The modifier slot is marked same; bit 2 of defaults says the callback was omitted, in
        // which case its slot is also marked same through 0x36.
        int baseDirty = changed | 6;
        int callbackDefault = defaults & 2;
        int dirty;
        Function0 onClick;
        if (callbackDefault != 0) {
            dirty = changed | 0x36;
            onClick = callback;
        } else {
            onClick = callback;
            dirty = baseDirty | (composerImplStartRestartGroup.changedInstance(callback) ? 32 : 16);
        }
        Modifier.Companion companion;
        // Skips only when the force bit is clear and both slots carry their same bit: an unchanged
        // callback gives 6|16 = 22, and 22 & 0x13 = 18.
        if ((dirty & 0x13) == 18 && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
            companion = modifier;
        } else {
            companion = Modifier.Companion;
            // The no-op default is created once and reused on later recompositions.
            if (callbackDefault != 0) {
                composerImplStartRestartGroup.startReplaceableGroup(1858483788);
                Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
                if (objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new EmptyAction();
                    composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                onClick = (Function0) objRememberedValue;
                composerImplStartRestartGroup.end(false);
            }
            E_2$b recomposerKt = E_2.a_5;
            ToolbarButtons toolbarButtons = new ToolbarButtons(2131231088, 0, 0, 0, false, 30, null);
            SearchToolbarSingletons.instance.getClass();
            // Shifting by 6 moves the callback's flags from bits 4-6 to 10-12, the slot of the
            // Toolbar argument that receives onClick.
            ToolbarKt.Toolbar(companion, toolbarButtons, true, onClick, null, null, null, SearchToolbarSingletons.toolbarContent, composerImplStartRestartGroup, dirty << 6 & 0x1c00 | 0xc00186, 112);
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.block = new IconLambda(companion, onClick, changed, defaults);
        }
    }
}
