/*
 * Suspend lambda that announces a finished delete. It records a DeletedToastShow analytics event
 * with no parameters, resolves a message string from a numeric id, and sends that string to the
 * view model as a MessageWrapper command. invoke creates a fresh instance through create and runs
 * it once with Unit. The incoming value is ignored, and the body never suspends.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.platform.StringResolver;
import com.zenrolio.pdfscanner.core.analytics.Analytics;
import util.message.MessageWrapper;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onDeleteConfirmed$3", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteToastShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListViewModel this$0;

    public DeleteToastShower(ListViewModel listViewModel, Continuation<? super DeleteToastShower> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((DeleteToastShower) (Object) create(collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        // The parameter lambda adds nothing and just returns Unit, so the event carries only its
        // name.
        listViewModel.getAnalytics().trackEvent("DeletedToastShow", p -> Unit.INSTANCE);
        // The empty argument array means the string is fetched with no format arguments.
        String message = listViewModel.getStringResolver().getString(2131951842, new Object[0]);
        listViewModel.sendCommand(new MessageWrapper(message));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DeleteToastShower(this.this$0, (Continuation) continuation);
    }
}
