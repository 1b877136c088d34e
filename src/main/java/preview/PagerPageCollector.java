/*
 * Two-argument coroutine block that receives a PagerUiState and writes it into the view model's
 * privatePagerState holder. Each call gets its own instance holding that state.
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

import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$loadDocument$3", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class PagerPageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  // Set by create from the argument and read back in invokeSuspend as a PagerUiState.
  public Object page;
  public final PreviewViewModel viewModel;

  public PagerPageCollector(PreviewViewModel viewModel, Continuation<? super PagerPageCollector> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object page, Continuation<?> continuation) {
    PagerPageCollector collector = new PagerPageCollector(this.viewModel, (Continuation) continuation);
    collector.page = page;
    return (Continuation<Unit>) (Continuation) collector;
  }

  @Override
  public final Object invoke(Object page, Object continuation) {
    // The cast to PagerUiState comes first, so a non-null value of another type throws before
    // anything is stored.
    return ((PagerPageCollector) (Object) create((PagerUiState) page, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Stored as received, once the resume value is known not to be a failure, replacing the
    // earlier pager state.
    this.viewModel.privatePagerState.setValue((PagerUiState) this.page);
    return Unit.INSTANCE;
  }
}
