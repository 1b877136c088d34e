package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onDeleteConfirmed$4", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteErrorHandler extends SuspendLambda implements Function3 {
    public Throwable L$0;
    public final ListViewModel this$0;

    public DeleteErrorHandler(ListViewModel listViewModel, Continuation<? super DeleteErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        DeleteErrorHandler deleteErrorHandler = new DeleteErrorHandler(this.this$0, (Continuation) continuation);
        deleteErrorHandler.L$0 = (Throwable) throwable;
        return deleteErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Hiding progress is left to DeleteConfirmedFinisher, which runs on failure as well.
        this.this$0.reportError(2131951866, "Failed to delete documents.", this.L$0);
        return Unit.INSTANCE;
    }
}
