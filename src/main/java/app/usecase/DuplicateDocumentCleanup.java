/*
 * Deletes each file listed in the owning DuplicateDocumentUseCase's createdFiles when invoked.
 * invoke drops its first two arguments and runs a new instance with the third argument as
 * continuation, so every run reads the list as it stands at that moment.
 */
package app.usecase;

import java.io.File;
import java.util.Iterator;

import app.files.ActivityLauncher;

@Mb.e_2(c = "com.zenrolio.pdfscanner.data.usecase.DuplicateDocumentUseCaseImpl$execute$2", f = "DuplicateDocumentUseCaseImpl.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentCleanup extends Mb.i_2 implements Ub.q_2 {
    public final DuplicateDocumentUseCase this$0;

    public DuplicateDocumentCleanup(DuplicateDocumentUseCase useCase, Kb.e_2<? super DuplicateDocumentCleanup> continuation) {
        super(3, continuation);
        this.this$0 = useCase;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        DuplicateDocumentCleanup duplicateDocumentCleanup;
        duplicateDocumentCleanup = new DuplicateDocumentCleanup(this.this$0, (Kb.e_2) p3);
        return duplicateDocumentCleanup.invokeSuspend(Fb.A_2.a);
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 suspendedState = Lb.a_2.COROUTINE_SUSPENDED;
        // Fb.n_2.b(obj) runs before any file is touched, so if it throws, nothing is deleted.
        Fb.n_2.b(obj);

        // Remove the files created so far
        Iterator<File> mIt = this.this$0.createdFiles.iterator();
        while (mIt.hasNext()) {
            ActivityLauncher.delete(mIt.next());
        }

        return Fb.A_2.a;
    }
}
