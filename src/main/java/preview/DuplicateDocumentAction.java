package preview;

/**
 * Runs when duplication starts and only kicks off stateBinding.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentAction extends Mb.i_2 implements Ub.p_2 {
  public final PreviewViewModel viewModel;

  public DuplicateDocumentAction(PreviewViewModel viewModel, Kb.e_2<? super DuplicateDocumentAction> continuation) {
    super(2, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Kb.e_2<Fb.A_2> create(Object value, Kb.e_2<?> continuation) {
    return (Kb.e_2<Fb.A_2>) (Kb.e_2) new DuplicateDocumentAction(this.viewModel, (Kb.e_2) continuation);
  }

  @Override
  public final Object invoke(Object collector, Object continuation) {
    return ((DuplicateDocumentAction) (Object) create((jc.h_2) collector, (Kb.e_2) continuation)).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Lb.a_2 coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // Whatever stateBinding posts is cancelled in DuplicateDocumentErrorHandler, so keep these two
    // paired.
    this.viewModel.stateBinding.run();
    return Fb.A_2.a;
  }
}
