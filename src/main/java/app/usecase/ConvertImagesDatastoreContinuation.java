/*
 * Keeps the state of one updateDocumentDatastoreEntry call in ConvertImagesToPdfUseCaseImpl.
 * invokeSuspend saves the value it receives, sets a flag bit, and calls that static method again,
 * passing 0L, two nulls and this object.
 */
package app.usecase;

@Mb.e_2(c = "com.zenrolio.pdfscanner.data.usecase.ConvertImagesToPdfUseCaseImpl", f = "ConvertImagesToPdfUseCaseImpl.kt", l = {66, 69}, m = "updateDocumentDatastoreEntry")
public final class ConvertImagesDatastoreContinuation extends Mb.c_2 {
    public long startTime;
    public ConvertImagesToPdfUseCaseImpl useCaseState;
    public Object pendingResult;
    public int labelBits;
    public final ConvertImagesToPdfUseCaseImpl outer;

    public ConvertImagesDatastoreContinuation(ConvertImagesToPdfUseCaseImpl convertUseCase, Mb.c_2 completion) {
        super(completion);
        this.outer = convertUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits
        // as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return ConvertImagesToPdfUseCaseImpl.updateDocumentDatastoreEntry(outer, 0L, null, null, this);
    }
}
