/*
 * Wraps the platform constructor that starts a VibrationAttributes builder from existing
 * AudioAttributes.
 */
package app.core.utils;

import android.media.AudioAttributes;
import android.os.VibrationAttributes;

public final class VibrationBuilders {
    public static VibrationAttributes.Builder createBuilder(AudioAttributes audioAttributes) {
        return new VibrationAttributes.Builder(audioAttributes);
    }
}
