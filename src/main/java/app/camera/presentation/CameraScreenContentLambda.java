/*
 * Captures a camera UI state and eight handlers so CameraContent can run later with a composer.
 * invoke casts its first argument to the composer type and forwards everything in constructor
 * order; its second argument is not read, and the changed constructor argument is not kept, so 1
 * always goes through W0.B_2.i.
 */
package app.camera.presentation;

import app.camera.widget.CameraScreenUiState;

public final class CameraScreenContentLambda implements Ub.p_2 {
    public final CameraScreenUiState uiState;
    public final Ub.l_2 onFlashChange;
    public final Ub.q_2 onCapture;
    public final Ub.a_2 onCloseClick;
    public final Ub.a_2 onGalleryClick;
    public final Ub.a_2 onSettingsClick;
    public final Ub.a_2 onTorchClick;
    public final Ub.a_2 onDoneClick;
    public final Ub.l_2 onShapeChange;

    public CameraScreenContentLambda(CameraScreenUiState cameraScreenUiState, Ub.l_2 onFlashChange, Ub.q_2 onCapture, Ub.a_2 onCloseClick, Ub.a_2 onGalleryClick, Ub.a_2 onSettingsClick, Ub.a_2 onTorchClick, Ub.a_2 onDoneClick, Ub.l_2 onShapeChange, int changed) {
        this.uiState = cameraScreenUiState;
        this.onFlashChange = onFlashChange;
        this.onCapture = onCapture;
        this.onCloseClick = onCloseClick;
        this.onGalleryClick = onGalleryClick;
        this.onSettingsClick = onSettingsClick;
        this.onTorchClick = onTorchClick;
        this.onDoneClick = onDoneClick;
        this.onShapeChange = onShapeChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Ub.a_2 torchClick = this.onTorchClick;
        Ub.l_2 shapeChange = this.onShapeChange;
        // Several handlers share a type, so swapping two of them, such as onCloseClick and
        // onGalleryClick, would still compile but route clicks wrongly.
        CameraScreenKt.CameraContent(this.uiState, this.onFlashChange, this.onCapture, this.onCloseClick, this.onGalleryClick, this.onSettingsClick, torchClick, this.onDoneClick, shapeChange, (r0.k_2) obj, W0.B_2.i(1));
        return Fb.A_2.a;
    }
}
