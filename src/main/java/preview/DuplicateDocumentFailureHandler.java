/*
 * Three-argument coroutine block that takes a Throwable as its second argument and reports it
 * through the view model's logError, with a fixed resource id and a duplicate-specific message.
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


@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$4", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentFailureHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  // Assigned in invoke just before the body runs, with no null check after it, so a null argument
  // is logged as null.
  public Throwable error;
  public final PreviewViewModel viewModel;

  public DuplicateDocumentFailureHandler(PreviewViewModel viewModel, Continuation<? super DuplicateDocumentFailureHandler> continuation) {
    super(3, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    DuplicateDocumentFailureHandler handler = new DuplicateDocumentFailureHandler(this.viewModel, (Continuation) continuation);
    // Any non-null argument that is not a Throwable fails this cast with ClassCastException.
    handler.error = (Throwable) error;
    return handler.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Uses the same resource id as the delete and rename failure handlers; only the message text
    // tells them apart.
    this.viewModel.logError(2131951866, "Failed to duplicate the document.", this.error);
    return Unit.INSTANCE;
  }
}
