/*
 * Returns a value picked by kind: kind 0 returns the value held by the Analytics2 instance, and
 * any other kind returns A_2.a.
 */
package app.analytics2;

import Fb.A_2;
import app.analytics.Analytics2;
import app.ui.search.ToolbarView;

public final class SettingsFunction implements Ub.a_2 {

    /**
     * Fixed at construction, and it decides which branch every invoke call takes.
     */
    public final int kind;

    public SettingsFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Analytics2.getInstance().getValue();
            default:
                bc.l_2<Object>[] properties = ToolbarView.delegatedProperties;
                return A_2.a;
        }
    }
}
