/*
 * Injection entry point that BaseCameraFragment casts its generated component to before injecting
 * itself.
 */
package app.camera.presentation;

public interface CameraFragmentInjector {
    void inject(CameraFragment cameraFragment);
}
