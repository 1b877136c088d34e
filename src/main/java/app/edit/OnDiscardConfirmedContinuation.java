/*
 * Two-argument suspend lambda that calls the view model's cleanUp use case with Unit and returns
 * the result unchanged. Its first argument is cast to Unit and dropped, and each invoke runs on a
 * new instance bound to the caller's continuation.
 */
package app.edit;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDiscardConfirmed$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnDiscardConfirmedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public OnDiscardConfirmedContinuation(EditViewModel editViewModel, Continuation<? super OnDiscardConfirmedContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // obj is not stored; the new instance needs only the view model and the continuation.
        return (Continuation<Unit>) (Continuation) new OnDiscardConfirmedContinuation(viewModel, (Continuation) continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnDiscardConfirmedContinuation) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing here suspends, so the value execute returns is the lambda's result as-is.
        return viewModel.useCases.cleanUp.execute(Unit.INSTANCE);
    }
}
