/*
 * Deletes every file in the owning ConvertPdfToImagesUseCaseImpl's pages list when invoked. invoke
 * ignores its first two arguments, builds a fresh instance bound to the same use case with the
 * third argument as continuation, and runs invokeSuspend on it at once.
 */
package app.usecase;

import java.io.File;
import java.util.Iterator;

import app.files.ActivityLauncher;

@Mb.e_2(c = "com.zenrolio.pdfscanner.data.usecase.ConvertPdfToImagesUseCaseImpl$execute$2", f = "ConvertPdfToImagesUseCaseImpl.kt", l = {}, m = "invokeSuspend")
public final class ConvertPdfToImagesCleanup extends Mb.i_2 implements Ub.q_2 {
    public final ConvertPdfToImagesUseCaseImpl this$0;

    public ConvertPdfToImagesCleanup(ConvertPdfToImagesUseCaseImpl convertPdfToImagesUseCaseImplVar, Kb.e_2<? super ConvertPdfToImagesCleanup> continuation) {
        // The 3 matches the three arguments that invoke takes.
        super(3, continuation);
        this.this$0 = convertPdfToImagesUseCaseImplVar;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ConvertPdfToImagesCleanup convertPdfToImagesCleanup;
        convertPdfToImagesCleanup = new ConvertPdfToImagesCleanup(this.this$0, (Kb.e_2) p3);
        return convertPdfToImagesCleanup.invokeSuspend(Fb.A_2.a);
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 suspendedState = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);

        // An empty pages list deletes nothing, and the method still returns A_2.a.
        Iterator<File> mIt = this.this$0.pages.iterator();
        while (mIt.hasNext()) {
            ActivityLauncher.delete(mIt.next());
        }

        return Fb.A_2.a;
    }
}
