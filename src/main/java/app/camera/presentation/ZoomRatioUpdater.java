/*
 * Coroutine step that stores each float it receives into the view model's linearZoom property.
 * create and invoke each build a new instance that holds the value narrowed from any Number, so
 * the receiving instance is never changed and a non-Number argument throws ClassCastException.
 */
package app.camera.presentation;

@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.camera.presentation.CameraViewModel$observeCameraInfo$5", f = "CameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class ZoomRatioUpdater extends Mb.i_2 implements Ub.p_2 {
    public float zoomValue;
    public final CameraViewModel viewModel;

    public ZoomRatioUpdater(CameraViewModel cameraViewModel, Kb.e_2<? super ZoomRatioUpdater> continuation) {
        super(2, (Kb.e_2) continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Kb.e_2<Fb.A_2> create(Object obj, Kb.e_2<?> continuation) {
        ZoomRatioUpdater zoomRatioUpdater = new ZoomRatioUpdater(this.viewModel, (Kb.e_2) continuation);
        zoomRatioUpdater.zoomValue = ((Number) obj).floatValue();
        return (Kb.e_2<Fb.A_2>) (Kb.e_2) zoomRatioUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        Kb.e_2 continuation = (Kb.e_2) obj2;
        ZoomRatioUpdater zoomRatioUpdater = new ZoomRatioUpdater(this.viewModel, continuation);
        zoomRatioUpdater.zoomValue = floatValue;
        return zoomRatioUpdater.invokeSuspend(Fb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 coroutineSingletons = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        float f = this.zoomValue;
        CameraViewModel cameraViewModel = this.viewModel;
        // Uses entry 1 of $$delegatedProperties, the metadata Kotlin hands to the delegate; since
        // torchOn uses entry 0, reordering the delegated properties would give the delegate the
        // wrong metadata.
        cameraViewModel.linearZoom.setValue(cameraViewModel, CameraViewModel.$$delegatedProperties[1], Float.valueOf(f));
        return Fb.A_2.a;
    }
}
