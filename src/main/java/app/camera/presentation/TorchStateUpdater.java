/*
 * Coroutine step that mirrors an Integer state into the view model's torchOn property: 1 sets it
 * to true, and null or any other value sets it to false. create stores the value in torchState on
 * a fresh instance, and invoke goes through create, so its Integer cast throws for other types.
 */
package app.camera.presentation;

@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.camera.presentation.CameraViewModel$observeCameraInfo$2", f = "CameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class TorchStateUpdater extends Mb.i_2 implements Ub.p_2 {
    public Object torchState;
    public final CameraViewModel viewModel;

    public TorchStateUpdater(CameraViewModel cameraViewModel, Kb.e_2<? super TorchStateUpdater> continuation) {
        super(2, (Kb.e_2) continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Kb.e_2<Fb.A_2> create(Object obj, Kb.e_2<?> continuation) {
        TorchStateUpdater torchStateUpdater = new TorchStateUpdater(this.viewModel, (Kb.e_2) continuation);
        torchStateUpdater.torchState = obj;
        return (Kb.e_2<Fb.A_2>) (Kb.e_2) torchStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TorchStateUpdater) (Object) create((Integer) obj, (Kb.e_2) obj2)).invokeSuspend(Fb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 coroutineSingletons = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        Integer num = (Integer) this.torchState;
        CameraViewModel cameraViewModel = this.viewModel;
        // Writes through the delegate using entry 0 of $$delegatedProperties, the property
        // metadata Kotlin keeps for delegated properties; that index must stay matched to
        // torchOn's position.
        cameraViewModel.torchOn.setValue(cameraViewModel, CameraViewModel.$$delegatedProperties[0], Boolean.valueOf(num != null && num.intValue() == 1));
        return Fb.A_2.a;
    }
}
