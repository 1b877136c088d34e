/*
 * Two-argument coroutine block that, given a flow collector, sends the view model a message
 * command with a localized text and then logs a DuplicateToastShow analytics event. It returns
 * Unit without suspending.
 */
package preview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

import util.message.MessageWrapper;


@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$3", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
  // Passed on to every copy that create makes, so each run reports to the same view model.
  public final PreviewViewModel viewModel;

  public DuplicateDocumentSuccessHandler(PreviewViewModel viewModel, Continuation<? super DuplicateDocumentSuccessHandler> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new DuplicateDocumentSuccessHandler(this.viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object collector, Object continuation) {
    // Builds a fresh instance for each call. The collector is cast and then ignored, so a non-null
    // argument that is not a FlowCollector throws.
    return ((DuplicateDocumentSuccessHandler) (Object) create((FlowCollector) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // string resource id
    this.viewModel.sendCommand(new MessageWrapper(this.viewModel.stringProvider.getString(2131951851)));
    this.viewModel.getAnalytics().trackEvent("DuplicateToastShow", p -> Unit.INSTANCE);
    return Unit.INSTANCE;
  }
}
