/*
 * Error handler for document sharing, shaped as a three-argument suspend lambda. invoke puts the
 * received throwable on a new instance and ignores the collector. invokeSuspend passes the
 * throwable to the view model's logError with a fixed failure message and a numeric id. The body
 * never suspends and returns Unit.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.dialog.BaseViewModel;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$shareDocuments$1", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareDocumentsErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Per-invocation error, written in invoke just before invokeSuspend reads it.
    public Throwable L$0;
    public final ListViewModel this$0;

    public ShareDocumentsErrorHandler(ListViewModel listViewModel, Continuation<? super ShareDocumentsErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ShareDocumentsErrorHandler shareDocumentsErrorHandler = new ShareDocumentsErrorHandler(this.this$0, (Continuation) continuation);
        // A second argument that is not a Throwable makes this cast throw.
        shareDocumentsErrorHandler.L$0 = (Throwable) throwable;
        return shareDocumentsErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.logError(2131951866, "Failed to share a document.", this.L$0);
        return Unit.INSTANCE;
    }
}
