/*
 * Two-argument suspend lambda bound to a ListViewModel that takes a ScreenEffect. It records an
 * ImportCompleted analytics event, then forwards that same effect through sendRoute. create copies
 * the incoming value into result, and invokeSuspend reads it back from there.
 */
package app.list;

import com.zenrolio.pdfscanner.core.analytics.Analytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onImportImagesConfirmed$4", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportCompletedHandler extends SuspendLambda implements Function2 {
    public Object result;
    public final ListViewModel this$0;

    public ImportCompletedHandler(ListViewModel viewModel, Continuation<? super ImportCompletedHandler> completion) {
        super(2, (Continuation) completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ImportCompletedHandler handler = new ImportCompletedHandler(this.this$0, (Continuation) completion);
        // invokeSuspend reads the effect only from this field, so create has to run before the
        // body. invoke does both in that order.
        handler.result = value;
        return (Continuation) handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A value that is neither a ScreenEffect nor null makes this cast throw ClassCastException
        // before any event is tracked.
        return ((ImportCompletedHandler) (Object) create((ScreenEffect) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ScreenEffect applicationEffect = (ScreenEffect) this.result;
        Analytics analytics = this.this$0.analytics;
        ImportCompletedEventParams eventParams = new ImportCompletedEventParams();
        // The event is tracked before the route is sent, so it is recorded even if sendRoute later
        // throws.
        analytics.trackEvent("ImportCompleted", eventParams);
        this.this$0.sendRoute(applicationEffect);
        return Unit.INSTANCE;
    }
}
