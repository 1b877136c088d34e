/*
 * Suspend action for taking a camera picture. It asks the package manager whether the device has a
 * camera. If so, it logs a CameraScreenOpen event, navigates in NewDocument crop mode, clears the
 * current selection, and routes the camera effect. Without a camera, it instead sends a message
 * command built from a resolved string. invoke builds a fresh instance through create and ignores
 * the scope value.
 */
package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;
import app.platform.StringResolver;
import app.verifier.ContextHolder;
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode;
import com.zenrolio.pdfscanner.core.analytics.Analytics;
import util.message.MessageWrapper;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$takeCameraImage$1", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class TakeCameraImageAction extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public TakeCameraImageAction(ListViewModel listViewModel, Continuation<? super TakeCameraImageAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TakeCameraImageAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        // android.hardware.camera is the platform feature name for a camera facing away from the
        // screen. Devices that lack it take the else branch.
        boolean hasSystemFeature = ((ContextHolder) listViewModel.contextHolder).context.getPackageManager().hasSystemFeature("android.hardware.camera");
        if (hasSystemFeature) {
            Analytics.AnalyticsDefaults.trackSimpleEvent(listViewModel.analytics, "CameraScreenOpen");
            CropMode.NewDocument newDocument = CropMode.NewDocument.INSTANCE;
            listViewModel.navigator.navigateTo(newDocument);
            // Selection is cleared after navigation is requested, so no items stay selected once
            // the new-document flow has been requested.
            listViewModel.selection.clear();
            listViewModel.sendRoute(ScreenEffect.CameraEffect.INSTANCE);
        } else {
            String message = ((StringResolver) listViewModel.stringProvider).getString(2131951864, new Object[0]);
            listViewModel.sendCommand(new MessageWrapper(message));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new TakeCameraImageAction(this.this$0, (Continuation) continuation);
    }
}
