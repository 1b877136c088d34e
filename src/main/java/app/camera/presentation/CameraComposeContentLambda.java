/*
 * Holds a CameraViewModel and, when invoked with a composer and an Integer, renders CameraScreen
 * for it, passing 1 through W0.B_2.i; the constructor's changed argument is not kept.
 */
package app.camera.presentation;

public final class CameraComposeContentLambda implements Ub.p_2 {
    public final CameraViewModel viewModel;

    public CameraComposeContentLambda(CameraViewModel cameraViewModel, int changed) {
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.k_2 composer = (r0.k_2) obj;
        ((Integer) obj2).intValue();
        CameraScreenKt.CameraScreen(this.viewModel, composer, W0.B_2.i(1));
        return Fb.A_2.a;
    }
}
