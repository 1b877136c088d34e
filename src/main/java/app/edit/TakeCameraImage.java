/*
 * Starts adding a page from the camera. When the device reports a camera, it records an analytics
 * event, stores the page index and crop mode in navigationStateHolder, and sends the Camera route.
 * Otherwise it sends an error message command instead. It is given a CoroutineScope, which it
 * ignores, and it finishes without suspending.
 */
package app.edit;

import com.zenrolio.pdfscanner.feature.edit.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode;
import com.zenrolio.pdfscanner.core.analytics.Analytics;
import app.verifier.ContextHolder;
import util.message.MessageWrapper;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$takeCameraImage$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class TakeCameraImage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public TakeCameraImage(EditViewModel editViewModel, Continuation<? super TakeCameraImage> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TakeCameraImage(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TakeCameraImage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = this.viewModel;
        // cameraPresenceVerifier must be a ContextHolder or this cast throws. The test asks the
        // package manager for the android.hardware.camera feature.
        if (((ContextHolder) editViewModel.cameraPresenceVerifier).getContext().getPackageManager().hasSystemFeature("android.hardware.camera")) {
            // The parameter lambda leaves p untouched, so this call adds no properties to the
            // event.
            editViewModel.getAnalytics().trackEvent("CameraScreenOpen", p -> Unit.INSTANCE);
            // The index equals the current page count, one past the last page: with 3 pages
            // (indexes 0 to 2), the new page goes to index 3.
            editViewModel.navigationStateHolder.setPageIndex(editViewModel.getPagesCount());
            // The index and crop mode are both stored before the Camera route is sent, so they are
            // already set when that route is handled.
            editViewModel.navigationStateHolder.setCropMode(new CropMode.AddPage(editViewModel.documentId));
            editViewModel.sendRoute(EditAction.Camera.INSTANCE);
        } else {
            // In this branch no analytics event is sent and no navigation state changes.
            editViewModel.sendCommand(new MessageWrapper(editViewModel.stringProvider.getString(R.string.error_camera_unavailable)));
        }
        return Unit.INSTANCE;
    }
}
