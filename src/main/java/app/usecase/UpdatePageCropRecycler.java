/*
 * Calls recycle() on the croppedBitmap of the UpdatePageCropParams it was built with when invoked.
 * invoke ignores its first two arguments and runs a new instance with the same params and the
 * third argument as continuation.
 */
package app.usecase;

import app.domain.UpdatePageCropUseCase;

@Mb.e_2(c = "com.zenrolio.pdfscanner.data.usecase.UpdatePageCropUseCaseImpl$execute$2", f = "UpdatePageCropUseCaseImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdatePageCropRecycler extends Mb.i_2 implements Ub.q_2 {
    public final UpdatePageCropUseCase.UpdatePageCropParams $params;

    public UpdatePageCropRecycler(UpdatePageCropUseCase.UpdatePageCropParams params, Kb.e_2<? super UpdatePageCropRecycler> continuation) {
        super(3, continuation);
        this.$params = params;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        UpdatePageCropRecycler updatePageCropRecycler;
        updatePageCropRecycler = new UpdatePageCropRecycler(this.$params, (Kb.e_2) p3);
        return updatePageCropRecycler.invokeSuspend(Fb.A_2.a);
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 state = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);

        // Every instance made from the same params reaches the same croppedBitmap, so running this
        // twice calls recycle() on one object twice.
        this.$params.croppedBitmap.recycle();

        return Fb.A_2.a;
    }
}
