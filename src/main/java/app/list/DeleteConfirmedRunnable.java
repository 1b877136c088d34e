/*
 * Two-argument suspend lambda that calls run once on the view model's delete debouncer and returns
 * Unit without suspending. invoke goes through create, which makes a new instance holding the same
 * view model, and then runs invokeSuspend on it with Unit.
 */
package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onDeleteConfirmed$1", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteConfirmedRunnable extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public DeleteConfirmedRunnable(ListViewModel listViewModel, Continuation<? super DeleteConfirmedRunnable> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((DeleteConfirmedRunnable) create(collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Delegates to the view model's shared deleteDebouncer. The finisher lambda later clears
        // that debouncer's handler queue, so both must act on the same instance.
        this.this$0.deleteDebouncer.run();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The incoming value is not kept; only the continuation is passed on.
        return new DeleteConfirmedRunnable(this.this$0, (Continuation) continuation);
    }
}
