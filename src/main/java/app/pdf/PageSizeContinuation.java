/*
 * Reads the size of one page of a loaded document from PdfiumCore and returns it as an
 * android.util.Size. invoke makes a fresh instance through create and runs invokeSuspend on it.
 * That method does the lookup right away and never suspends.
 */
package app.pdf;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.shockwave.pdfium.util.Size;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.zenrolio.pdfscanner.pdf.processing.PdfEditorImpl$getPageSize$2",
    f = "PdfEditor.kt",
    l = {},
    m = "invokeSuspend"
)
public final class PageSizeContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super android.util.Size>, Object> {
    public final PdfDocument document;
    // A zero-based index into the document's native pages, matching the last-page index pageCount
    // - 1 used when loading.
    public final int pageIndex;
    public final PdfEditorImpl editor;

    public PageSizeContinuation(PdfEditorImpl editor, PdfDocument document, int pageIndex, Continuation<? super PageSizeContinuation> completion) {
        super(2, (Continuation) completion);
        this.editor = editor;
        this.document = document;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per call keeps the captured document and index; the scope value is not
        // kept.
        return (Continuation<Unit>) (Continuation) new PageSizeContinuation(editor, document, pageIndex, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super android.util.Size> completion) {
        return ((PageSizeContinuation) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the native document is touched.
        ResultKt.throwOnFailure(result);

        // Width and height are copied unchanged from Pdfium's Size into Android's Size, the
        // declared result type of this function.
        com.shockwave.pdfium.util.Size size = editor.getPdfiumCore().getPageSize(document.getPdfiumDocument(), pageIndex);
        return new android.util.Size(size.width, size.height);
    }
}
