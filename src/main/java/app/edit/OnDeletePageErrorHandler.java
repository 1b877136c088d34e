/*
 * Three-argument suspend lambda that receives a Throwable as its second argument and logs it
 * through viewModel.logError with the message "Failed to delete a page."; the first argument is
 * ignored.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDeletePageConfirmed$2", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnDeletePageErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Written by invoke on the new instance and read in invokeSuspend; null if invokeSuspend runs
    // on an instance not built by invoke.
    public Throwable error;

    public final EditViewModel viewModel;

    public OnDeletePageErrorHandler(EditViewModel editViewModel, Continuation<? super OnDeletePageErrorHandler> continuation2) {
        super(3, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A second argument that is non-null and not a Throwable makes this cast throw before any
        // instance is created.
        Throwable th = (Throwable) obj2;
        OnDeletePageErrorHandler onDeletePageErrorHandler = new OnDeletePageErrorHandler(viewModel, (Continuation) obj3);
        onDeletePageErrorHandler.error = th;
        return onDeletePageErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = error;
        viewModel.logError(2131951866, "Failed to delete a page.", th);
        return Unit.INSTANCE;
    }
}
