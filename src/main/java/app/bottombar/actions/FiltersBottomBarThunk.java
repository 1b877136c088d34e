/*
 * A no-argument Kotlin function that always returns Unit after one static read chosen by variant:
 * EditBottomBar.DEFAULT_FLAGS for 0, FiltersBottomBar.propertyDelegates for any other value.
 */
package app.bottombar.actions;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import com.zenrolio.pdfscanner.feature.edit.widget.bottombar.EditBottomBar;
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar;

import kotlin.jvm.functions.Function0;

public final class FiltersBottomBarThunk implements Function0 {
    public final int variant;

    public FiltersBottomBarThunk(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading either static field makes the JVM initialize that field's class if it has not
        // been initialized yet, and that is the only lasting effect of this call.
        switch (this.variant) {
            case 0:
                // Static reads only; the values themselves are unused.
                int defaultFlags = EditBottomBar.DEFAULT_FLAGS;
                return Unit.INSTANCE;
            default:
                KProperty<Object>[] properties = FiltersBottomBar.propertyDelegates;
                return Unit.INSTANCE;
        }
    }
}
