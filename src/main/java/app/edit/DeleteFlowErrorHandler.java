/*
 * Three-argument suspend lambda that takes a Throwable as its second argument and passes it to
 * viewModel.logError with the message "Delete document failed.", ignoring the first argument.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDeletePageConfirmed$deleteFlow$2", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteFlowErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set by invoke on the fresh instance before invokeSuspend runs; it stays null on an instance
    // whose invokeSuspend is reached without going through invoke.
    public Throwable error;

    public final EditViewModel viewModel;

    public DeleteFlowErrorHandler(EditViewModel editViewModel, Continuation<? super DeleteFlowErrorHandler> continuation2) {
        super(3, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        DeleteFlowErrorHandler deleteFlowErrorHandler = new DeleteFlowErrorHandler(viewModel, (Continuation) obj3);
        // The throwable must be stored here before invokeSuspend runs, because invokeSuspend reads
        // it only from this field.
        deleteFlowErrorHandler.error = th;
        return deleteFlowErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = error;
        viewModel.logError(2131951866, "Delete document failed.", th);
        return Unit.INSTANCE;
    }
}
