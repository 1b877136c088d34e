/*
 * Two-argument coroutine block that, given a flow collector, calls run on the view model's
 * stateBinding and returns Unit without suspending. The collector itself is not used.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PreviewViewModel viewModel;

  public DuplicateDocumentAction(PreviewViewModel viewModel, Continuation<? super DuplicateDocumentAction> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new DuplicateDocumentAction(this.viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object collector, Object continuation) {
    // Each call makes a new instance through create and runs its body at once. A non-null argument
    // that is not a FlowCollector fails the cast.
    return ((DuplicateDocumentAction) (Object) create((FlowCollector) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown before stateBinding is touched.
    ResultKt.throwOnFailure(result);
    // The same stateBinding object is closed by DuplicateDocumentErrorHandler.
    this.viewModel.stateBinding.run();
    return Unit.INSTANCE;
  }
}
