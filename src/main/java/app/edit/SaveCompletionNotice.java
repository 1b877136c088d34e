/*
 * Action that navigates back after a save by sending EditAction.Back through the view model's
 * sendRoute. It receives a FlowCollector as its first argument but never emits to it, so the route
 * is its only effect.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onSaveClicked$5", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveCompletionNotice extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public SaveCompletionNotice(EditViewModel editViewModel, Continuation<? super SaveCompletionNotice> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveCompletionNotice(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveCompletionNotice) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Back is a singleton instance, so every run sends the same route object.
        this.viewModel.sendRoute(EditAction.Back.INSTANCE);
        return Unit.INSTANCE;
    }
}
