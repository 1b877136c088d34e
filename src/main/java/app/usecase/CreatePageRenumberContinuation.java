/*
 * Keeps the state of one adjustExistingPageNumbers call in CreatePageUseCaseImpl. invokeSuspend
 * saves its argument in pendingResult, sets the sign bit of labelBits, and calls that static
 * method with the outer use case, null and this object.
 */
package app.usecase;

@Mb.e_2(c = "com.zenrolio.pdfscanner.data.usecase.CreatePageUseCaseImpl", f = "CreatePageUseCaseImpl.kt", l = {58, 62}, m = "adjustExistingPageNumbers")
public final class CreatePageRenumberContinuation extends Mb.c_2 {
    public CreatePageUseCaseImpl useCaseState;
    public Object pendingResult;
    public int labelBits;
    public final CreatePageUseCaseImpl outer;

    public CreatePageRenumberContinuation(CreatePageUseCaseImpl createPageUseCaseVar, Mb.c_2 completion) {
        super(completion);
        this.outer = createPageUseCaseVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return CreatePageUseCaseImpl.adjustExistingPageNumbers(outer, null, this);
    }
}
