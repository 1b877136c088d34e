/*
 * Three-argument suspend lambda bound to a ListViewModel that receives a throwable. It reports the
 * throwable through the view model's logError with a fixed resource id and the duplicate-failure
 * message.
 */
package app.list;

import app.dialog.BaseViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onPopupDuplicateClicked$3", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateFailureHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ListViewModel this$0;

    public DuplicateFailureHandler(ListViewModel viewModel, Continuation<? super DuplicateFailureHandler> completion) {
        super(3, (Continuation) completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object completion) {
        DuplicateFailureHandler handler = new DuplicateFailureHandler(this.this$0, (Continuation) completion);
        // The throwable must be stored on the new instance before invokeSuspend runs, because the
        // body reads it only from the error field. A null throwable is passed on as null.
        handler.error = (Throwable) throwable;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The same id is used for rename failures in RenameFailureHandler, so only the log message
        // separates the two cases.
        this.this$0.logError(2131951866, "Failed to duplicate the document.", this.error);
        return Unit.INSTANCE;
    }
}
