package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onImportImagesConfirmed$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportImagesCompleted extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public ImportImagesCompleted(ListViewModel listViewModel, Continuation<? super ImportImagesCompleted> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((ImportImagesCompleted) create(collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The ImportEffect singleton is sent, so every run emits the same effect.
        this.this$0.sendRoute(ScreenEffect.ImportEffect.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ImportImagesCompleted(this.this$0, (Continuation) continuation);
    }
}
