/*
 * Opens the PDF at path through loader, using the editor's context and PdfiumCore, and turns the
 * result into a PdfDocument that holds the page count and the native document. create copies the
 * fields and stores the scope in a new instance, and invoke then runs invokeSuspend on it without
 * suspending. A password-protected file yields the shared empty document instead of an error, and
 * every other failure leaves as an exception.
 */
package app.pdf;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.zenrolio.pdfscanner.pdf.processing.PdfEditorImpl$load$2",
        f = "PdfEditor.kt",
        l = {},
        m = "invokeSuspend")
public final class LoadSuspendFunction extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super PdfDocument>, Object> {
    public final PdfEditorImpl editor;
    public final UriPdfSource loader;
    // Set only by create from its value argument; invokeSuspend casts it back but does nothing
    // further with it.
    public Object scope;
    public final String path;

    public LoadSuspendFunction(UriPdfSource loader, PdfEditorImpl editor, String path, Continuation completion) {
        super(2, completion);
        this.loader = loader;
        this.editor = editor;
        this.path = path;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoadSuspendFunction function = new LoadSuspendFunction(this.loader, this.editor, this.path, completion);
        function.scope = value;
        return (Continuation<Unit>) (Continuation) function;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super PdfDocument> completion) {
        return ((LoadSuspendFunction) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result){
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Object opened;
        try {
            // Any throwable from openDocument becomes a failure value, so the following failure
            // check handles every error.
            opened = loader.openDocument(editor.context, editor.getPdfiumCore(), path);
        } catch (Throwable e) {
            // Wrapping the error as a failure value lets the single check below sort password
            // errors from all others.
            opened = ResultKt.createFailure(e);
        }
        Throwable failure = opened instanceof Result.Failure ? ((Result.Failure) opened).exception : null;
        Object loaded;
        if (failure == null) {
            com.shockwave.pdfium.PdfDocument pdfiumDocument = (com.shockwave.pdfium.PdfDocument) opened;
            PdfiumCore core = editor.getPdfiumCore();
            // The page count comes from the native document and becomes the size of the returned
            // PdfDocument.
            int pageCount = editor.getPdfiumCore().getPageCount(pdfiumDocument);
            // Opens the last page, index pageCount - 1; for a 5-page file that is page 4.
            core.openPage(pdfiumDocument, pageCount - 1);
            PdfDocument document = new PdfDocument(pageCount);
            // The native document is attached after construction, so page size and rendering calls
            // can reach it through getPdfiumDocument.
            document.pdfiumDocument = pdfiumDocument;
            loaded = document;
        } else {
            // A password-protected file is reported as the empty document
            if (failure instanceof PdfPasswordException) {
                loaded = PdfDocument.Companion.getEMPTY();
            } else {
                // Any failure other than a password failure is thrown, and the caller's
                // runCatching turns it into a failed Result.
                throw sneakyThrow(failure);
            }
        }

        // Either a freshly built document or the shared empty one.
        return loaded;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original checked exception escape unchanged.
        throw (T) thrown;
    }
}
