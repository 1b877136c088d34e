/*
 * Suspend block that, for a given LifecycleCamera, returns p() called on camera.b() cast to H.e_2,
 * finishing in a single pass. create makes a fresh instance over the same camera and ignores its
 * first argument; invoke casts that argument to Integer first, so any other type throws
 * ClassCastException.
 */
package app.camera.presentation;

import androidx.camera.lifecycle.LifecycleCamera;

@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.camera.presentation.CameraViewModel$observeCameraInfo$1", f = "CameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class CameraInfoCollector extends Mb.i_2 implements Ub.p_2 {
    public final LifecycleCamera camera;

    public CameraInfoCollector(LifecycleCamera lifecycleCamera, Kb.e_2 continuation) {
        super(2, continuation);
        this.camera = lifecycleCamera;
    }

    @Override
    public final Kb.e_2<Fb.A_2> create(Object obj, Kb.e_2<?> continuation) {
        return (Kb.e_2<Fb.A_2>) (Kb.e_2) new CameraInfoCollector(this.camera, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraInfoCollector) (Object) create((Integer) obj, (Kb.e_2) obj2)).invokeSuspend(Fb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 coroutineSingletons = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        // The cast throws ClassCastException if b() returns anything other than an H.e_2.
        return ((H.e_2) this.camera.b()).p();
    }
}
