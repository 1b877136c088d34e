/*
 * Two-argument suspend lambda that runs the view model's cleanUp use case with Unit and returns
 * whatever that call yields. For each invoke, create makes a new instance bound to the caller's
 * continuation, and the first argument is only cast to Unit.
 */
package app.edit;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDeletePageConfirmed$deleteFlow$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteFlowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditViewModel viewModel;

    public DeleteFlowContinuation(EditViewModel editViewModel, Continuation<? super DeleteFlowContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // obj is not kept; only the continuation and the captured view model reach the new
        // instance.
        return (Continuation<Unit>) (Continuation) new DeleteFlowContinuation(viewModel, (Continuation) continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFlowContinuation) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing suspends here: the value from execute is returned directly as the lambda's
        // result.
        return viewModel.useCases.cleanUp.execute(Unit.INSTANCE);
    }
}
