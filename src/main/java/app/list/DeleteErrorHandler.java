/*
 * Error handler for a failed delete, shaped as a three-argument suspend lambda. invoke stores the
 * throwable it receives in L$0 on a new instance and ignores the collector. invokeSuspend then
 * forwards that throwable to the view model's logError with a fixed message and a numeric id.
 * Nothing suspends, and the result is always Unit.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onDeleteConfirmed$4", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Holds the throwable for this single invocation; invoke sets it before invokeSuspend reads
    // it.
    public Throwable L$0;
    public final ListViewModel this$0;

    public DeleteErrorHandler(ListViewModel listViewModel, Continuation<? super DeleteErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        DeleteErrorHandler deleteErrorHandler = new DeleteErrorHandler(this.this$0, (Continuation) continuation);
        // The cast throws ClassCastException if the second argument is not a Throwable; null
        // passes through unchanged.
        deleteErrorHandler.L$0 = (Throwable) throwable;
        return deleteErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.logError(2131951866, "Failed to delete documents.", this.L$0);
        return Unit.INSTANCE;
    }
}
