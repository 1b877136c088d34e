/*
 * View layout helpers: one shared full-size layout params object with zero margins, and a
 * recursive check for layout transitions that are running.
 */
package ui.layout2;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {
    public static final ViewGroup.MarginLayoutParams fullMargins;

    static {
        // -1 is MATCH_PARENT, so both the width and the height fill the parent.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        fullMargins = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Searches the view tree depth-first and returns true as soon as any ViewGroup's
     * LayoutTransition is changing layout; a plain View, or a tree where none is changing, gives
     * false.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
