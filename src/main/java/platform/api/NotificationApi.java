/*
 * Returns the Adobe RGB color space ordinal, and looks up the notification channel with a fixed
 * id. The lookup gives null when no channel with that id exists.
 */
package platform.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;

public final class NotificationApi {
    public static int getAdobeRgbOrdinal() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }
}
