package app.previewtoolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;

// Callback that does nothing
public final class ToolbarInitLambda implements Function0 {
    /**
     * Has no effect beyond reading a static field, and always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        int stable = Toolbar.$stable;
        return Unit.INSTANCE;
    }
}
