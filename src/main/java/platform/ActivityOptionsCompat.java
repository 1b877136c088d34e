/*
 * Helpers around ActivityOptions. initialize() does nothing, and allowBackgroundActivityStart sets
 * the pending-intent background start mode to 1 on the given options.
 */
package platform;

import android.app.ActivityOptions;

public final class ActivityOptionsCompat {
    public static void initialize() {
    }

    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }
}
