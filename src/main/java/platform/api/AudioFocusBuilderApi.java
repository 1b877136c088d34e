/*
 * Static wrappers: one returns the ordinal of the BT2020 named color space, and the other starts
 * an audio focus request builder with the constant 3 as its focus gain.
 */
package platform.api;

import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;

public final class AudioFocusBuilderApi {
    public static int getBt2020Ordinal() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(3);
    }
}
