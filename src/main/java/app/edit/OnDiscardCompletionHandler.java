/*
 * Three-argument suspend lambda that routes EditAction.History through the view model every time
 * it runs, whatever its first two arguments are.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onDiscardConfirmed$3", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnDiscardCompletionHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final EditViewModel viewModel;

    public OnDiscardCompletionHandler(EditViewModel editViewModel, Continuation<? super OnDiscardCompletionHandler> continuation2) {
        super(3, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance is bound to the third argument's continuation; the first two arguments
        // are neither cast nor kept.
        return new OnDiscardCompletionHandler(viewModel, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the route is sent.
        ResultKt.throwOnFailure(obj);
        EditAction.History history = EditAction.History.INSTANCE;
        viewModel.sendRoute(history);
        return Unit.INSTANCE;
    }
}
