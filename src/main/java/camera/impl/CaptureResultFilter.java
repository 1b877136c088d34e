package camera.impl;

import androidx.camera.core.impl.w_2;

public interface CaptureResultFilter {
    boolean accept(w_2 surfaceOrNull);
    /**
     * NONE rejects every argument, null included.
     */
    CaptureResultFilter NONE = new CaptureResultFilter() {
        @Override
        public final boolean accept(final w_2 sessionConfig) {
            return false;
        }
    };
}
