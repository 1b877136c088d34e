/*
 * Holds the state of a suspended editor.isEncrypted call. It stores the resumption result, sets
 * the high bit of label and calls isEncrypted again with itself. A suspension marker is passed
 * straight through, and any other value is wrapped in a Result.
 */
package app.pdf;

import Fb.Result;

import Lb.CoroutineSingletons;

import Mb.ContinuationImpl;
import Mb.DebugMetadata;

@DebugMetadata(
        c = "com.zenrolio.pdfscanner.pdf.processing.PdfEditorImpl",
        f = "PdfEditor.kt",
        l = {70},
        m = "isEncrypted-gIAlu-s")
public final class IsEncryptedContinuation extends ContinuationImpl {
    public final PdfEditorImpl editor;
    public int label;
    public Object result;

    public IsEncryptedContinuation(PdfEditorImpl editor, ContinuationImpl completion) {
        super(completion);
        this.editor = editor;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result = result;
        // The high bit is set on top of the stored state number, which keeps the low bits
        // unchanged.
        this.label |= 0x80000000;
        Object value = editor.isEncrypted(null, this);
        // Only the suspension marker is returned bare; a finished value is wrapped.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
    }
}
