/*
 * Failure handler for the save flow: it passes the caught Throwable to logError, together with a
 * numeric id and a log message. Of its three arguments it keeps only the second, as cause, and
 * uses the third as its continuation. It builds its own instance on each call instead of going
 * through create.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onSaveClicked$6", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveFailureLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final EditViewModel viewModel;

    public SaveFailureLogger(EditViewModel editViewModel, Continuation<? super SaveFailureLogger> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SaveFailureLogger saveFailureLogger = new SaveFailureLogger(this.viewModel, (Continuation) obj3);
        saveFailureLogger.cause = (Throwable) obj2;
        return saveFailureLogger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cause is forwarded as it is; a null second argument to invoke arrives here as null.
        this.viewModel.logError(2131951866, "Failed to create a pdf document.", this.cause);
        return Unit.INSTANCE;
    }
}
