/*
 * Three-argument coroutine block that takes a Throwable as its second argument and reports it
 * through the view model's logError, with a fixed resource id and a rename-specific message.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onRenameConfirmed$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class RenameDocumentFailureHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  // Assigned in invoke before the body runs and passed on unchecked, so a null argument reaches
  // logError as null.
  public Throwable error;
  public final PreviewViewModel viewModel;

  public RenameDocumentFailureHandler(PreviewViewModel viewModel, Continuation<? super RenameDocumentFailureHandler> continuation) {
    super(3, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    RenameDocumentFailureHandler handler = new RenameDocumentFailureHandler(this.viewModel, (Continuation) continuation);
    // A non-null argument that is not a Throwable makes this cast throw ClassCastException.
    handler.error = (Throwable) error;
    return handler.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // string resource id
    this.viewModel.logError(2131951866, "Failed to rename the document.", this.error);
    return Unit.INSTANCE;
  }
}
