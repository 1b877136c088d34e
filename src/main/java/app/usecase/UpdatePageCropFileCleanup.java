/*
 * Deletes jpegFile and filteredFile of an UpdatePageCropUseCaseImpl when invoked, and invoke runs
 * a fresh instance built from the same use case. Each file is checked on its own, so either can be
 * null while the other is still deleted.
 */
package app.usecase;

import app.files.ActivityLauncher;
import app.storage.DocumentStorage;

@Mb.e_2(c = "com.zenrolio.pdfscanner.data.usecase.UpdatePageCropUseCaseImpl$execute$3", f = "UpdatePageCropUseCaseImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdatePageCropFileCleanup extends Mb.i_2 implements Ub.q_2 {
    public final UpdatePageCropUseCaseImpl state;

    public UpdatePageCropFileCleanup(UpdatePageCropUseCaseImpl updatePageCropUseCaseImplVar, Kb.e_2<? super UpdatePageCropFileCleanup> continuation) {
        super(3, continuation);
        this.state = updatePageCropUseCaseImplVar;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        UpdatePageCropFileCleanup updatePageCropFileCleanup;
        updatePageCropFileCleanup = new UpdatePageCropFileCleanup(this.state, (Kb.e_2) p3);
        return updatePageCropFileCleanup.invokeSuspend(Fb.A_2.a);
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 suspendedState = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        UpdatePageCropUseCaseImpl slider = this.state;

        // The getClass() calls only check the data store for null
        if (slider.jpegFile != null) {
            ((DocumentStorage) slider.filesDataStore).getClass();
            ActivityLauncher.delete(slider.jpegFile);
        }
        if (slider.filteredFile != null) {
            ((DocumentStorage) slider.filesDataStore).getClass();
            ActivityLauncher.delete(slider.filteredFile);
        }

        return Fb.A_2.a;
    }
}
