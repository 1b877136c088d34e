/*
 * Three-argument suspend lambda that takes a collector, a throwable and a continuation, and
 * ignores the first two. It drops all pending callbacks and messages on the view model's delete
 * debouncer handler and then routes a hide-progress effect. It never suspends, so each call
 * finishes in one step.
 */
package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onDeleteConfirmed$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteConfirmedFinisher extends SuspendLambda implements Function3 {
    public final ListViewModel this$0;

    public DeleteConfirmedFinisher(ListViewModel listViewModel, Continuation<? super DeleteConfirmedFinisher> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        // Each call builds a fresh instance bound to the same view model, so no state carries over
        // between invocations.
        return new DeleteConfirmedFinisher(this.this$0, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        // Passing null to removeCallbacksAndMessages clears every queued callback and message on
        // that handler, so a delayed debounced task cannot fire after this point.
        listViewModel.deleteDebouncer.handler.removeCallbacksAndMessages(null);
        listViewModel.sendRoute(ScreenEffect.HideProgressEffect.INSTANCE);
        return Unit.INSTANCE;
    }
}
