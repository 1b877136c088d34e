/*
 * Two-argument suspend lambda bound to a ListViewModel that is invoked with a FlowCollector. It
 * runs the view model's popup controller once and emits nothing to that collector.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onPopupDuplicateClicked$1", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class PopupDuplicateHandler extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public PopupDuplicateHandler(ListViewModel viewModel, Continuation<? super PopupDuplicateHandler> completion) {
        super(2, (Continuation) completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value is dropped, since the body needs only the view model reference
        // captured at construction.
        return (Continuation) new PopupDuplicateHandler(this.this$0, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a FlowCollector or null; otherwise the cast throws ClassCastException before
        // the controller runs.
        return ((PopupDuplicateHandler) (Object) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // popupController is the same object whose handler DuplicateCancelHandler clears of
        // callbacks and messages.
        this.this$0.popupController.run();
        return Unit.INSTANCE;
    }
}
