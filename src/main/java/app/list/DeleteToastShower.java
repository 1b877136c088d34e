package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;
import app.platform.StringResolver;
import com.zenrolio.pdfscanner.core.analytics.Analytics;
import util.message.MessageWrapper;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onDeleteConfirmed$3", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteToastShower extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public DeleteToastShower(ListViewModel listViewModel, Continuation<? super DeleteToastShower> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((DeleteToastShower) create(collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        Analytics.AnalyticsDefaults.trackSimpleEvent(listViewModel.analytics, "DeletedToastShow");
        String message = ((StringResolver) listViewModel.stringProvider).getString(2131951842, new Object[0]);
        // The message goes out as a command, not a route, so it does not replace the current
        // screen effect.
        listViewModel.sendCommand(new MessageWrapper(message));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new DeleteToastShower(this.this$0, (Continuation) continuation);
    }
}
