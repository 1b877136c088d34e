/*
 * Restart block that calls ShapeMorphKt.MorphingShape again with the captured DocShape and
 * modifier. It passes updateChangedFlags(1) as the flags and returns Unit.
 */
package app.camera.widget;

import app.detect.DocShape;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class ImageSourceLambda implements Function2 {
    public final DocShape source;
    public final UiModifier state;

    public ImageSourceLambda(DocShape docShape, UiModifier state, int i) {
        this.source = docShape;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The runtime's changed argument is only null-checked; the constant 1 is used in its
        // place.
        int updatedFlags = ComposeHelpers.updateChangedFlags(1);
        ShapeMorphKt.MorphingShape(this.source, this.state, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
