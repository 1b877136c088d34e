package app.previewtoolbar;

import Fb.A_2;

import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;

// Callback that does nothing
public final class ToolbarInitLambda implements Ub.a_2 {
    /**
     * Has no effect beyond reading a static field, and always returns A_2.a.
     */
    @Override
    public final Object invoke() {
        int stable = Toolbar.$stable;
        return A_2.a;
    }
}
