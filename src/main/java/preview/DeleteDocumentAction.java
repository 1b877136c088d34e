/*
 * Two-argument coroutine block that, when invoked with a flow collector, logs a DeletedToastShow
 * analytics event and then sends the view model a message command with a localized text. It
 * finishes without suspending.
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


@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDeleteConfirmed$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDocumentAction extends SuspendLambda implements Function2<Object, Object, Object> {
  // Passed on to every copy that create makes, so each run acts on the same view model.
  public final PreviewViewModel viewModel;

  public DeleteDocumentAction(PreviewViewModel viewModel, Continuation<? super DeleteDocumentAction> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new DeleteDocumentAction(this.viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object collector, Object continuation) {
    // Each call builds a fresh instance and runs it at once. The collector is only cast, so a
    // non-null argument that is not a FlowCollector throws ClassCastException.
    return ((DeleteDocumentAction) (Object) create((FlowCollector) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed value holds a failure, so in that case neither the event nor the
    // message is sent.
    ResultKt.throwOnFailure(result);
    // The event is recorded before the message is sent, and its parameter lambda does nothing with
    // its argument.
    this.viewModel.getAnalytics().trackEvent("DeletedToastShow", p -> Unit.INSTANCE);
    // string resource id
    String message = this.viewModel.stringProvider.getString(2131951842);
    this.viewModel.sendCommand(new MessageWrapper(message));
    return Unit.INSTANCE;
  }
}
