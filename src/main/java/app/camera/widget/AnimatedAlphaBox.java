/*
 * Draws an empty box on the given modifier, filled with the overlay colour. Its alpha is taken
 * from a remembered float spring that starts at 0. A TakePictureFlashAnimation built around that
 * spring is passed to Effects.launchedEffect with the spring as its key. When a restart scope is
 * returned, it re-enters Content through ComposableWithStateLambda.
 */
package app.camera.widget;

import animation.AnimatedValue;

import app.fetch.ComposeUtilsKt;

import app.image.SolidFill;
import app.image.UiColor;

import functions.Function2;

import layout.Boxes;

import modifiers.UiModifier;

import uiruntime.ComposeTrace;
import uiruntime.Effects;
import uiruntime.RestartScope;
import uiruntime.UiComposer;
import uiruntime.UiComposerImpl;

public final class AnimatedAlphaBox {
    public static final void Content(UiModifier modifier, UiComposer composer, int i) {
        UiComposerImpl composerImpl = composer.startRestartGroup(-1004519643);
        // changed(modifier) yields 4 when the modifier changed and 2 when it did not; that value
        // is OR-ed with the caller's flags. Example: with i = 0 and an unchanged modifier, (2 | 0)
        // & 3 = 2, so the function skips if the composer allows it.
        if ((((composerImpl.changed(modifier) ? 4 : 2) | i) & 3) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposeTrace.Marker marker = ComposeTrace.MARKER;
            composerImpl.startReplaceableGroup(1952119142);
            Object remembered = composerImpl.rememberedValue();
            UiComposer.Sentinels.Empty empty = UiComposer.Sentinels.EMPTY;
            // The spring is created only when the slot holds the EMPTY sentinel, on first
            // composition. It is then reused, so the alpha keeps its state across recompositions.
            if (remembered == empty) {
                remembered = ComposeUtilsKt.createFloatSpring(0.0F);
                composerImpl.updateRememberedValue(remembered);
            }
            AnimatedValue alpha = (AnimatedValue) remembered;
            composerImpl.endGroup(false);
            composerImpl.startReplaceableGroup(1952121072);
            boolean alphaChanged = composerImpl.changedInstance(alpha);
            Object effect = composerImpl.rememberedValue();
            // The effect lambda is rebuilt when the spring instance differs from the one seen last
            // time or when the slot is still empty.
            if (alphaChanged || effect == empty) {
                effect = new TakePictureFlashAnimation(alpha, null);
                composerImpl.updateRememberedValue(effect);
            }
            Function2 function2 = (Function2) effect;
            composerImpl.endGroup(false);
            Effects.launchedEffect(function2, alpha, composerImpl);
            UiColor.Companion.getClass();
            // The spring's current float value becomes the opacity of the overlay fill.
            Boxes.EmptyBox(androidx.compose.foundation.e_2.a(modifier, new SolidFill(UiColor.OVERLAY_COLOR, null), ((Number) alpha.getValue()).floatValue()), composerImpl);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        // When a scope is returned, it gets a lambda that calls Content again with the same
        // modifier.
        if (scope != null) {
            scope.updateBlock = new ComposableWithStateLambda(modifier, i);
        }
    }
}
