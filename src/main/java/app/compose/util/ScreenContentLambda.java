/*
 * Provides a screen's composition locals from one ColorPalette and then composes the body inside
 * them. The provided values are a ripple colour from the palette's error colour, content alpha 1,
 * the palette itself through ColorUtils.LocalColorHolder, null for the optional local, the primary
 * colour as the content colour, and a copy of the default text style in the primary colour. The
 * body is wrapped in ComposableContentLambda and registered through ComposableLambdas.create
 * before it is handed to provide.
 */
package app.compose.util;

import units.TextUnits;

import base.Unit;

import functions.Function2;

import app.image.UiColor;

import textstyles.UiTextStyle;

import materiallocals.ContentAlphaLocal;
import materiallocals.ContentColorLocal;
import materiallocals.OptionalLocal;
import materiallocals.TextStyleLocal;

import ui.ripple.Color2;

import uilambdas.ComposableLambda;
import uilambdas.ComposableLambdas;

import uiruntime.ComposeTrace;
import uiruntime.CompositionLocals;
import uiruntime.ProvidedValue;
import uiruntime.UiComposer;

public final class ScreenContentLambda implements Function2 {
    public final ColorPalette header;
    public final ComposableLambda body;

    public ScreenContentLambda(ColorPalette header, ComposableLambda body) {
        this.header = header;
        this.body = body;
    }

    @Override
    public final Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        // Skips when the low two bits of the changed value are 2 and the composer is skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposeTrace.Marker marker = ComposeTrace.MARKER;
            UiTextStyle.Companion.getClass();
            // LocalColorHolder must be provided here, because its default factory throws
            // IllegalStateException when invoked.
            CompositionLocals.provide(new ProvidedValue[]{
                Color2.LOCAL.provides(new RippleColorSpec(((UiColor) header.errorColor.getValue()).value, null)),
                ContentAlphaLocal.LOCAL.provides(Float.valueOf(1.0f)),
                ColorUtils.LocalColorHolder.provides(header),
                OptionalLocal.LOCAL.provides(null),
                ContentColorLocal.LOCAL.provides(new UiColor(header.getPrimaryColor())),
                TextStyleLocal.LOCAL.provides(UiTextStyle.copy(UiTextStyle.DEFAULT, header.getPrimaryColor(), 0L, null, null, TextUnits.pack(8589934592L, 0.01f), null, null, 16777086))
            }, ComposableLambdas.create(composerImpl, 828878476, new ComposableContentLambda(this.body)), composerImpl, 48);
        }
        return Unit.INSTANCE;
    }
}
