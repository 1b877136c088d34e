/*
 * Two-argument suspend lambda run for each EditAction of the image import. It routes HideProgress,
 * records an ImportCompleted event tagged type=image, and then routes the action it was given. The
 * action arrives through create and is kept in savedState until invokeSuspend reads it.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onImportImagesConfirmed$4", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnImportImagesCompletedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the object passed to create; invokeSuspend casts it to EditAction, so anything else
    // fails there.
    public Object savedState;

    public final EditViewModel viewModel;

    public OnImportImagesCompletedContinuation(EditViewModel editViewModel, Continuation<? super OnImportImagesCompletedContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        OnImportImagesCompletedContinuation onImportImagesCompletedContinuation = new OnImportImagesCompletedContinuation(viewModel, (Continuation) continuation2);
        onImportImagesCompletedContinuation.savedState = obj;
        return (Continuation<Unit>) (Continuation) onImportImagesCompletedContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnImportImagesCompletedContinuation) (Object) create((EditAction) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditAction savedState = (EditAction) this.savedState;

        EditAction.HideProgress hideProgress = EditAction.HideProgress.INSTANCE;
        // HideProgress is sent before the received action; when the received action is itself
        // HideProgress, it is routed twice in a row.
        viewModel.sendRoute(hideProgress);

        // ImportCompletedMapper in mode 0 adds the "type" parameter with value "image" to the
        // event.
        viewModel.getAnalytics().trackEvent("ImportCompleted", (kotlin.jvm.functions.Function1) new ImportCompletedMapper(0));

        // The received action is routed last, after the analytics event has been recorded.
        viewModel.sendRoute(savedState);
        return Unit.INSTANCE;
    }
}
