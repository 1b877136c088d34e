/*
 * Draws one page of a loaded document into a bitmap the caller supplies, through PdfiumCore.
 * invoke makes a fresh instance through create and runs invokeSuspend on it, which renders right
 * away, never suspends and returns Unit. The output is the changed pixels of the bitmap.
 */
package app.pdf;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.zenrolio.pdfscanner.pdf.processing.PdfEditorImpl$renderPageBitmap$2",
        f = "PdfEditor.kt",
        l = {},
        m = "invokeSuspend")
public final class RenderPageBitmapContinuation extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Supplied and owned by the caller; its size sets the drawing area, so a 600x800 bitmap
    // receives the page scaled to 600x800 whatever the page's own proportions.
    public final Bitmap bitmap;
    public final PdfDocument document;
    public final PdfEditorImpl editor;
    public final int pageIndex;

    public RenderPageBitmapContinuation(PdfEditorImpl editor, PdfDocument document, Bitmap bitmap, int pageIndex, Continuation<? super RenderPageBitmapContinuation> completion) {
        super(2, (Continuation) completion);
        this.editor = editor;
        this.document = document;
        this.bitmap = bitmap;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance carries the same editor, document, bitmap and index; the scope is
        // dropped.
        return (Continuation<Unit>) (Continuation) new RenderPageBitmapContinuation(this.editor, this.document, this.bitmap, this.pageIndex, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((RenderPageBitmapContinuation) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result){
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Drawing starts at (0,0) and spans the whole bitmap; the final false leaves annotations
        // out of the render.
        editor.getPdfiumCore().renderPageBitmap(document.getPdfiumDocument(), bitmap, pageIndex, 0, 0, bitmap.getWidth(), bitmap.getHeight(), false);
        return Unit.INSTANCE;
    }
}
