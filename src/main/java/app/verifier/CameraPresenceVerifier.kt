package app.verifier

/**
 * Marks the holder of the context that is asked whether the device has a camera.
 */
interface CameraPresenceVerifier
