/*
 * Two-argument suspend lambda that routes EditAction.Import through the view model. The
 * FlowCollector it receives is cast but not used, and each call runs on a fresh instance bound to
 * the caller's continuation.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onImportImagesConfirmed$2", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnImportImagesConfirmedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public OnImportImagesConfirmedContinuation(EditViewModel editViewModel, Continuation<? super OnImportImagesConfirmedContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new OnImportImagesConfirmedContinuation(viewModel, (Continuation) continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The collector is passed to create only to match its signature; create does not keep it.
        return ((OnImportImagesConfirmedContinuation) (Object) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any route is sent.
        ResultKt.throwOnFailure(obj);
        EditAction.Import importAction = EditAction.Import.INSTANCE;
        // The route goes directly to the view model rather than being emitted to the collector, so
        // nothing that collects from that collector receives Import from here.
        viewModel.sendRoute(importAction);
        return Unit.INSTANCE;
    }
}
