/*
 * Coroutine step that writes a float zoom value into the view model's uiState. The value arrives
 * as any Number and is narrowed to float. invoke builds a fresh instance directly instead of going
 * through create, so the receiving instance is never changed and each call carries its own
 * zoomValue.
 */
package app.camera.presentation;

import app.camera.widget.CameraScreenUiState;

@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.camera.presentation.CameraViewModel$observeCameraInfo$6", f = "CameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class LinearZoomUpdater extends Mb.i_2 implements Ub.p_2 {
    public float zoomValue;
    public final CameraViewModel viewModel;

    public LinearZoomUpdater(CameraViewModel cameraViewModel, Kb.e_2<? super LinearZoomUpdater> continuation) {
        super(2, (Kb.e_2) continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Kb.e_2<Fb.A_2> create(Object obj, Kb.e_2<?> continuation) {
        LinearZoomUpdater linearZoomUpdater = new LinearZoomUpdater(this.viewModel, (Kb.e_2) continuation);
        // A Double such as 1.5 becomes 1.5f; a non-Number argument throws ClassCastException.
        linearZoomUpdater.zoomValue = ((Number) obj).floatValue();
        return (Kb.e_2<Fb.A_2>) (Kb.e_2) linearZoomUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        Kb.e_2 continuation = (Kb.e_2) obj2;
        LinearZoomUpdater linearZoomUpdater = new LinearZoomUpdater(this.viewModel, continuation);
        linearZoomUpdater.zoomValue = floatValue;
        return linearZoomUpdater.invokeSuspend(Fb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 coroutineSingletons = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        float f = this.zoomValue;
        jc.o0_2 mutableStateFlow = this.viewModel.uiState;
        Object value;
        CameraScreenUiState cameraScreenUiState;
        // Retries until the compare-and-set applies the new state.
        do {
            value = mutableStateFlow.getValue();
            cameraScreenUiState = (CameraScreenUiState) value;
        } while (!mutableStateFlow.h(value, CameraScreenUiState.copy$default(cameraScreenUiState, false, false, f, null, null, 55)));
        return Fb.A_2.a;
    }
}
