/*
 * Lays out in code a horizontally centred vertical column: an icon above a centred title, with the
 * app it shows held in a public field for the code that binds the view.
 */
package promoapps;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvitec.CrossPromotionApp;

/**
 * One app of the drawer's cross-promotion grid: its icon above its title.
 */
public class CrossPromotionAppView extends LinearLayout {
    public CrossPromotionApp crossPromotionApp;
    public final ImageView iconView;
    public final TextView titleView;

    public CrossPromotionAppView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setAdjustViewBounds(true);
        // Zero height with weight 1 makes the icon fill the height the title leaves, and
        // adjustViewBounds keeps the image's aspect ratio.
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CrossPromotionApp getCrossPromotionApp() {
        return crossPromotionApp;
    }
}
