/*
 * Draws a toolbar with three click actions and fills any action the caller omitted with a
 * remembered default. It also supports Compose restart by recording a ButtonRowLambda that calls
 * drawActionButtons again with the same inputs. Bits of defaults mark which actions are omitted,
 * while changed and the per-argument comparisons build a dirty mask that decides whether the whole
 * body can be skipped. Defaults are resolved only when the body runs, and the resolved actions are
 * what both the Toolbar and the restart block receive.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import app.bottombar.actions.EditBottomBarFallbackAction;
import app.bottombar.actions.EditBottomBarModeAction;
import app.bottombar.actions.EditBottomBarSwitchAction;
import app.toolbar.ToolbarButtons;
import app.toolbar.ToolbarKt;
import kotlin.jvm.functions.Function0;
import r0.E_2;
import r0.E_2$b;

public final class ActionButtons {
    public static final void drawActionButtons(Modifier.Companion modifier, Function0 leadingAction, Function0 centerAction, Function0 trailingAction, Composer composer, int changed, int defaults) {
        ComposerImpl composerImplStartRestartGroup = composer.startRestartGroup(-828032807);
        // The modifier slot (bits 1 and 2) is always marked same, since only the companion can be
        // passed.
        int baseDirty = changed | 6;
        int leadingDefault = defaults & 2;
        int leadingDirty;
        Function0 leading;
        // Bit 2 of defaults means the leading action was omitted; its slot is then marked same
        // (0x36 also carries the modifier bits), so it cannot block skipping.
        if (leadingDefault != 0) {
            leadingDirty = changed | 0x36;
            leading = leadingAction;
        } else {
            leading = leadingAction;
            // A passed action is compared by identity: 32 when it is a different instance from the
            // last composition, 16 when it is the same one.
            leadingDirty = baseDirty | (composerImplStartRestartGroup.changedInstance(leadingAction) ? 32 : 16);
        }
        int centerDefault = defaults & 4;
        int centerDirty;
        Function0 center;
        if (centerDefault != 0) {
            centerDirty = leadingDirty | 0x180;
            center = centerAction;
        } else {
            center = centerAction;
            centerDirty = leadingDirty | (composerImplStartRestartGroup.changedInstance(centerAction) ? 256 : 128);
        }
        int trailingDefault = defaults & 8;
        int dirty;
        Function0 fallbackAction;
        if (trailingDefault != 0) {
            dirty = centerDirty | 0xc00;
            fallbackAction = trailingAction;
        } else {
            fallbackAction = trailingAction;
            dirty = centerDirty | (composerImplStartRestartGroup.changedInstance(trailingAction) ? 2048 : 1024);
        }
        Modifier.Companion companion;
        // Skipping needs the force bit clear and the same bit of every slot set: passing the same
        // three actions gives 6|16|128|1024 = 1174, and 1174 & 0x493 = 1170; one new instance sets
        // 32 instead of 16, and the test fails.
        if ((dirty & 0x493) == 1170 && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
            companion = modifier;
        } else {
            companion = Modifier.Companion;
            Object obj = Composer.Companion.getEmpty();
            // Each default is created once per call site and kept by the composer, so an omitted
            // action keeps the same instance across recompositions.
            if (leadingDefault != 0) {
                composerImplStartRestartGroup.startReplaceableGroup(723032792);
                Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
                if (objRememberedValue == obj) {
                    objRememberedValue = new EditBottomBarSwitchAction(1);
                    composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                leading = (Function0) objRememberedValue;
                composerImplStartRestartGroup.end(false);
            }
            if (centerDefault != 0) {
                composerImplStartRestartGroup.startReplaceableGroup(723034296);
                Object objRememberedValue2 = composerImplStartRestartGroup.rememberedValue();
                if (objRememberedValue2 == obj) {
                    objRememberedValue2 = new EditBottomBarModeAction(1);
                    composerImplStartRestartGroup.updateRememberedValue(objRememberedValue2);
                }
                center = (Function0) objRememberedValue2;
                composerImplStartRestartGroup.end(false);
            }
            if (trailingDefault != 0) {
                composerImplStartRestartGroup.startReplaceableGroup(723035736);
                Object objRememberedValue3 = composerImplStartRestartGroup.rememberedValue();
                if (objRememberedValue3 == obj) {
                    objRememberedValue3 = new EditBottomBarFallbackAction(1);
                    composerImplStartRestartGroup.updateRememberedValue(objRememberedValue3);
                }
                fallbackAction = (Function0) objRememberedValue3;
                composerImplStartRestartGroup.end(false);
            }
            E_2$b recomposerKt = E_2.a_5;
            ToolbarButtons toolbarButtons = new ToolbarButtons(2131231088, 2131231098, 2131231115, 0, false, 8, null);
            ToolbarSingletons.instance.getClass();
            // Trailing goes before center here. The shifts move each action's flag group to the
            // slot of the Toolbar argument that receives it: leading from bits 4-6 to 10-12,
            // trailing from 10-12 to 13-15, and center from 7-9 to 16-18.
            ToolbarKt.Toolbar(companion, toolbarButtons, true, leading, fallbackAction, center, null, ToolbarSingletons.toolbarPreview, composerImplStartRestartGroup,
                    dirty << 6 & 0x1c00 | 0xc00186 | dirty << 3 & 0xe000 | dirty << 9 & 0x70000, 64);
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The restart block gets the resolved actions but the original defaults mask, so a
            // replay takes the same default branches and reuses the remembered instances.
            recomposeScopeEndRestartGroup.block = new ButtonRowLambda(companion, leading, center, fallbackAction, changed, defaults);
        }
    }
}
