package preview;

import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState;

/**
 * Runs once per emitted PagerUiState and forwards it to the view model.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$loadDocument$3", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class PagerPageCollector extends Mb.i_2 implements Ub.p_2 {
  public Object page;
  public final PreviewViewModel viewModel;

  public PagerPageCollector(PreviewViewModel viewModel, Kb.e_2<? super PagerPageCollector> continuation) {
    super(2, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Kb.e_2<Fb.A_2> create(Object page, Kb.e_2<?> continuation) {
    // Each emission gets a fresh instance, so a later page never overwrites an earlier run's
    // value.
    PagerPageCollector collector = new PagerPageCollector(this.viewModel, (Kb.e_2) continuation);
    collector.page = page;
    return (Kb.e_2<Fb.A_2>) (Kb.e_2) collector;
  }

  @Override
  public final Object invoke(Object page, Object continuation) {
    return ((PagerPageCollector) (Object) create((PagerUiState) page, (Kb.e_2) continuation)).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // Replaces the whole pager state with the latest emission. Nothing from the previous state is
    // merged in.
    this.viewModel.privatePagerState.setValue((PagerUiState) this.page);
    return Fb.A_2.a;
  }
}
