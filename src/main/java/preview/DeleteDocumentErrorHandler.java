/*
 * Three-argument coroutine block that ignores its collector and second argument and sends
 * DocumentDeletedRoute through the view model, returning Unit without suspending.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDeleteConfirmed$2", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDocumentErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public final PreviewViewModel viewModel;

  public DeleteDocumentErrorHandler(PreviewViewModel viewModel, Continuation<? super DeleteDocumentErrorHandler> continuation) {
    super(3, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    // A new instance is built for each call. The second argument is dropped, so the route is sent
    // whatever it holds.
    return new DeleteDocumentErrorHandler(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown here, before the route is sent.
    ResultKt.throwOnFailure(result);
    this.viewModel.sendRoute(DocumentDeletedRoute.INSTANCE);
    return Unit.INSTANCE;
  }
}
