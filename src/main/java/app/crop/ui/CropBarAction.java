/*
 * A no-argument Kotlin function that only reads CropBottomBar's $stable field and returns Unit.
 */
package app.crop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;

public final class CropBarAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = CropBottomBar.$stable;
        return Unit.INSTANCE;
    }
}
