/*
 * Holds the suspended state of ProgressController.withCounter between suspension and resumption:
 * label and result carry the resume point and the resumed value, and invokeSuspend hands this
 * object back to withCounter to continue.
 */
package app.core.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zenrolio.pdfscanner.core.utils.ProgressCounterImpl", f = "ProgressCounter.kt", l = {32}, m = "withCounter")
public final class WithCounterContinuation<T> extends ContinuationImpl {
    public ProgressController owner;
    public int label;
    public Object result;
    public int resultFlags;
    public final ProgressController counterImpl;

    public WithCounterContinuation(ProgressController progressController, ContinuationImpl continuation) {
        super(continuation);
        counterImpl = progressController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit is how withCounter recognises that it is being resumed through this
        // continuation rather than freshly called.
        resultFlags |= Integer.MIN_VALUE;
        return counterImpl.withCounter(0, null, this);
    }
}
