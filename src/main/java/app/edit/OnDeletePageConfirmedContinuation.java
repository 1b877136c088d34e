/*
 * Two-argument suspend lambda that reports a finished page deletion. It records a DeletedToastShow
 * analytics event with no parameters, then sends the view model a MessageWrapper command carrying
 * text from stringProvider. The FlowCollector it receives is cast but not used, and each invoke
 * runs on a fresh instance.
 */
package app.edit;

import com.zenrolio.pdfscanner.core.analytics.Analytics;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import util.message.MessageWrapper;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDeletePageConfirmed$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnDeletePageConfirmedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditViewModel viewModel;

    public OnDeletePageConfirmedContinuation(EditViewModel editViewModel, Continuation<? super OnDeletePageConfirmedContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new OnDeletePageConfirmedContinuation(viewModel, (Continuation) continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnDeletePageConfirmedContinuation) (Object) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = viewModel;
        // The parameter lambda returns Unit without touching its argument, so the event carries no
        // extra parameters; it is tracked before the message is sent.
        editViewModel.getAnalytics().trackEvent("DeletedToastShow", p -> Unit.INSTANCE);

        // The message text is looked up from stringProvider each time this runs.
        String s = editViewModel.stringProvider.getString(2131951842);
        editViewModel.sendCommand(new MessageWrapper(s));
        return Unit.INSTANCE;
    }
}
