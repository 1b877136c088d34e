/*
 * Builds a one-shot vibration lasting 30 milliseconds at amplitude 90.
 */
package platform.api;

import android.os.VibrationEffect;

public final class VibrationApi {
    public static VibrationEffect createShortPulse() {
        return VibrationEffect.createOneShot(30L, 90);
    }
}
