/*
 * Turns on unbuffered I/O detection in the given StrictMode thread-policy builder.
 */
package platform.api;

import android.os.StrictMode;

public final class StrictModeApi {
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
