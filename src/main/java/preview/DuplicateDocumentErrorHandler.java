package preview;

/**
 * The second argument is ignored. This always cleans up stateBinding and then routes away.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$2", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentErrorHandler extends Mb.i_2 implements Ub.q_2 {
  public final PreviewViewModel viewModel;

  public DuplicateDocumentErrorHandler(PreviewViewModel viewModel, Kb.e_2<? super DuplicateDocumentErrorHandler> continuation) {
    super(3, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    return new DuplicateDocumentErrorHandler(this.viewModel, (Kb.e_2) continuation).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // A null token removes every pending callback and message on that handler, not just those
    // stateBinding posted.
    this.viewModel.stateBinding.handler.removeCallbacksAndMessages(null);
    this.viewModel.sendRoute(DuplicateFinishedRoute.INSTANCE);
    return Fb.A_2.a;
  }
}
