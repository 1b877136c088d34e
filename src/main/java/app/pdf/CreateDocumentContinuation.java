package app.pdf;

import Fb.ResultKt;
import Fb.Unit;

import Ha.l_2;

import Kb.Continuation;

import Lb.CoroutineSingletons;

import Mb.DebugMetadata;
import Mb.SuspendLambda;

import Ub.Function2;

import gc.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

@DebugMetadata(
    c = "com.zenrolio.pdfscanner.pdf.processing.PdfEditorImpl$createDocument$2",
    f = "PdfEditor.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CreateDocumentContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArrayList<File> files;
    public final File outputFile;
    public final PdfEditorImpl editor;

    public CreateDocumentContinuation(ArrayList<File> files, File outputFile, PdfEditorImpl editor, Continuation completion) {
        super(2, completion);
        this.files = files;
        this.outputFile = outputFile;
        this.editor = editor;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CreateDocumentContinuation(files, outputFile, editor, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((CreateDocumentContinuation) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);

            // On any failure the writer is passed to P4.e_2.b together with the exception, which
            // is then rethrown. close runs only on the success path.
            Ma.b_2 writer = new Ma.b_2(new Ja.b_2(true, true, 0x1E00000L));
            try {
                for (File file : files) {
                    Ua.d_2 openedPage = PdfEditorImpl.openPdfPage(editor, file, writer);
                    Ma.d_2 page = new Ma.d_2(new Na.g_2(
                            openedPage.a.a.O(l_2.q1, null, -1),
                            openedPage.a.a.O(l_2.e0, null, -1)
                    ));
                    // The page is added to the writer before its content is written, so the
                    // content writer is attached to a page the writer already holds.
                    writer.b(page);
                    Ma.e_2 pageWriter = new Ma.e_2(writer, page);
                    try {
                        pageWriter.b(openedPage);
                    } catch (Throwable e) {
                        // A failing page stops the loop, and the failure goes on to the outer
                        // handler for the writer as well.
                        P4.e_2.b(pageWriter, e);
                        throw e;
                    }
                    pageWriter.close();
                }
                // Output is written only after every page succeeded, so a failure on any file
                // leaves outputFile unwritten by this call.
                writer.d(outputFile);
            } catch (Throwable e) {
                P4.e_2.b(writer, e);
                throw e;
            }
            writer.close();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Rethrows the original throwable unchanged, checked exceptions included, so callers
            // see the real exception type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
