/*
 * Three-argument suspend lambda that reacts to a failed image import. It records an
 * ImpossibleToUploadToastShow event with no parameters, then logs the Throwable from its second
 * argument through logError with "Failed to import images.".
 */
package app.edit;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onImportImagesConfirmed$5", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnImportImagesFailedHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set by invoke on the fresh instance and read back in invokeSuspend; null on an instance not
    // made by invoke.
    public Throwable error;

    public final EditViewModel viewModel;


    public OnImportImagesFailedHandler(EditViewModel editViewModel, Continuation<? super OnImportImagesFailedHandler> continuation2) {
        super(3, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        OnImportImagesFailedHandler onImportImagesFailedHandler = new OnImportImagesFailedHandler(viewModel, (Continuation) obj3);
        onImportImagesFailedHandler.error = th;
        return onImportImagesFailedHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = error;
        EditViewModel editViewModel = viewModel;
        // The event is tracked before logging, so it is recorded even if logError throws.
        editViewModel.getAnalytics().trackEvent("ImpossibleToUploadToastShow", p -> Unit.INSTANCE);
        // The first argument differs from the one the delete and discard error handlers pass.
        editViewModel.logError(2131951860, "Failed to import images.", th);
        return Unit.INSTANCE;
    }
}
