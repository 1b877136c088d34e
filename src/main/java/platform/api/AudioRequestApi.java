/*
 * Static wrappers: one returns the SRGB named color space ordinal, and the other passes a prepared
 * focus request to AudioManager, dropping the result code it returns.
 */
package platform.api;

import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioRequestApi {
    public static int getSrgbOrdinal() {
        return ColorSpace.Named.SRGB.ordinal();
    }

    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.requestAudioFocus(audioFocusRequest);
    }
}
