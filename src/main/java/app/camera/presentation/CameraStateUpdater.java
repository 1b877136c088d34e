/*
 * Coroutine step that folds each Integer it receives into the view model's uiState. create stores
 * the value in cameraState on a fresh instance, and invokeSuspend turns it into a flag that is
 * true only for 1, then passes that flag into a copy of the current state. invoke goes through
 * create, so its Integer cast throws for any other type.
 */
package app.camera.presentation;

import app.camera.widget.CameraScreenUiState;

@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.camera.presentation.CameraViewModel$observeCameraInfo$3", f = "CameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class CameraStateUpdater extends Mb.i_2 implements Ub.p_2 {
    public Object cameraState;
    public final CameraViewModel viewModel;

    public CameraStateUpdater(CameraViewModel cameraViewModel, Kb.e_2<? super CameraStateUpdater> continuation) {
        super(2, (Kb.e_2) continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Kb.e_2<Fb.A_2> create(Object obj, Kb.e_2<?> continuation) {
        CameraStateUpdater cameraStateUpdater = new CameraStateUpdater(this.viewModel, (Kb.e_2) continuation);
        // The value rides on the new instance, so the receiving instance is never changed.
        cameraStateUpdater.cameraState = obj;
        return (Kb.e_2<Fb.A_2>) (Kb.e_2) cameraStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraStateUpdater) (Object) create((Integer) obj, (Kb.e_2) obj2)).invokeSuspend(Fb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 coroutineSingletons = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        Integer num = (Integer) this.cameraState;
        jc.o0_2 mutableStateFlow = this.viewModel.uiState;
        Object value;
        CameraScreenUiState cameraScreenUiState;
        boolean z = false;
        // Retries until the compare-and-set applies the new state.
        do {
            value = mutableStateFlow.getValue();
            cameraScreenUiState = (CameraScreenUiState) value;
            z = true;
            // Example: 1 gives z true; 0, 2 or null give false.
            if ((num == null || num.intValue() != 1)) {
                z = false;
            }
        } while (!mutableStateFlow.h(value, CameraScreenUiState.copy$default(cameraScreenUiState, false, z, 0.0f, null, null, 59)));
        return Fb.A_2.a;
    }
}
