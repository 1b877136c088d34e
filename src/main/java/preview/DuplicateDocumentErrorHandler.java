/*
 * Three-argument coroutine block that ignores its collector and second argument, closes the view
 * model's stateBinding and then sends DuplicateFinishedRoute.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$2", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public final PreviewViewModel viewModel;

  public DuplicateDocumentErrorHandler(PreviewViewModel viewModel, Continuation<? super DuplicateDocumentErrorHandler> continuation) {
    super(3, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    // Builds a fresh instance for each call. Neither argument is kept, so the same steps run
    // whatever was passed.
    return new DuplicateDocumentErrorHandler(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Closing comes before routing, so stateBinding is already closed when the route goes out.
    // DuplicateDocumentAction calls run on the same object.
    this.viewModel.stateBinding.close();
    this.viewModel.sendRoute(DuplicateFinishedRoute.INSTANCE);
    return Unit.INSTANCE;
  }
}
