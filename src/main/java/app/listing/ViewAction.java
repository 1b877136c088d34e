/*
 * Runs an action picked by kind, casting source to the type that action needs.
 */
package app.listing;

import Fb.A_2;
import Nb.b_2;
import ui.ViewUtils2;

import android.os.Build;

public final class ViewAction implements Ub.a_2 {

    public final int kind;
    public final Object source;

    public ViewAction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 hides a TrackItemView's checkbox.
            case 0:
                final TrackItemView itemView = (TrackItemView) this.source;
                ViewUtils2.setGone(itemView.getCheckBox());
                return A_2.a;
            // Any other kind needs source to be an s.f_2; b_2.f receives whether the SDK is at
            // least 33, together with a message about API 33.
            default:
                v.e_2 ranges = v.e_2.a((u.m_2) ((s.f_2) this.source).g.getValue());
                b_2.f(Build.VERSION.SDK_INT >= 33, "DynamicRangesCompat can only be converted to DynamicRangeProfiles on API 33 or higher.");
                return ranges.a.c();
        }
    }
}
