/*
 * A predicate over a CameraX session configuration, with a NONE instance that rejects every input.
 */
package camera.impl;

import androidx.camera.core.impl.SessionConfig;

public interface CaptureResultFilter {
    boolean accept(SessionConfig surfaceOrNull);
    CaptureResultFilter NONE = new CaptureResultFilter() {
        @Override
        public final boolean accept(final SessionConfig sessionConfig) {
            return false;
        }
    };
}
