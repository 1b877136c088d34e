package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function3;
import app.dialog.BaseViewModel;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$shareDocuments$1", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareDocumentsErrorHandler extends SuspendLambda implements Function3 {
    public Throwable L$0;
    public final ListViewModel this$0;

    public ShareDocumentsErrorHandler(ListViewModel listViewModel, Continuation<? super ShareDocumentsErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ShareDocumentsErrorHandler shareDocumentsErrorHandler = new ShareDocumentsErrorHandler(this.this$0, (Continuation) continuation);
        // Each failure is stored on a fresh instance, so two errors never share one L$0.
        shareDocumentsErrorHandler.L$0 = (Throwable) throwable;
        return shareDocumentsErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseViewModel.logError(this.this$0, "Failed to share a document.", this.L$0);
        return Unit.INSTANCE;
    }
}
