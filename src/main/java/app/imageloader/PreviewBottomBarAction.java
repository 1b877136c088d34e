/*
 * A no-argument action whose kind is fixed at construction and selects the branch taken on invoke.
 */
package app.imageloader;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.zenrolio.pdfscanner.feature.preview.widget.bottombar.PreviewBottomBar;

public final class PreviewBottomBarAction implements Function0 {
    public final int kind;

    public PreviewBottomBarAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind returns Unit; only a nonzero kind reads PreviewBottomBar.$stable first.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                int i = PreviewBottomBar.$stable;
                return Unit.INSTANCE;
        }
    }
}
