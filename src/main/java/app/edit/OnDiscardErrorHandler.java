/*
 * Three-argument suspend lambda that passes the Throwable given as its second argument to
 * viewModel.logError with the message "Discard failed.".
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDiscardConfirmed$2", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnDiscardErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Filled in by invoke before invokeSuspend reads it; an instance not created through invoke
    // sees null here.
    public Throwable error;

    public final EditViewModel viewModel;

    public OnDiscardErrorHandler(EditViewModel editViewModel, Continuation<? super OnDiscardErrorHandler> continuation2) {
        super(3, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        OnDiscardErrorHandler onDiscardErrorHandler = new OnDiscardErrorHandler(viewModel, (Continuation) obj3);
        // The throwable is stored before invokeSuspend is called, since invokeSuspend takes it
        // only from this field.
        onDiscardErrorHandler.error = th;
        return onDiscardErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = error;
        viewModel.logError(2131951866, "Discard failed.", th);
        return Unit.INSTANCE;
    }
}
