/*
 * Three-argument suspend lambda bound to a ListViewModel that ignores its collector and throwable
 * arguments. It clears pending callbacks and messages on the popup controller's handler, then
 * sends the hide-progress effect.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onPopupDuplicateClicked$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateCancelHandler extends SuspendLambda implements Function3 {
    public final ListViewModel this$0;

    public DuplicateCancelHandler(ListViewModel viewModel, Continuation<? super DuplicateCancelHandler> completion) {
        super(3, (Continuation) completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object completion) {
        // Each call builds a fresh instance and runs its body at once with Unit, so the collector
        // and throwable are never stored or read.
        return new DuplicateCancelHandler(this.this$0, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null token removes every pending callback and message on that handler. This is done
        // before the hide effect is sent, so nothing queued there runs after it.
        this.this$0.popupController.handler.removeCallbacksAndMessages(null);
        this.this$0.sendRoute(ScreenEffect.HideProgressEffect.INSTANCE);
        return Unit.INSTANCE;
    }
}
