/*
 * Adds two argument-free callbacks, onCaptureFailed and onPermissionDenied, to the Navigator
 * contract.
 */
package app.camera.presentation;

import navigation.Navigator;

public interface CameraScreenCallbacks extends Navigator {
    void onCaptureFailed();
    void onPermissionDenied();
}
