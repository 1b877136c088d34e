package preview;

/**
 * Holds the failure so it travels with the report.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onRenameConfirmed$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class RenameDocumentFailureHandler extends Mb.i_2 implements Ub.q_2 {
  public Throwable error;
  public final PreviewViewModel viewModel;

  public RenameDocumentFailureHandler(PreviewViewModel viewModel, Kb.e_2<? super RenameDocumentFailureHandler> continuation) {
    super(3, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    RenameDocumentFailureHandler handler = new RenameDocumentFailureHandler(this.viewModel, (Kb.e_2) continuation);
    // A non-Throwable argument throws ClassCastException here.
    handler.error = (Throwable) error;
    return handler.invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Lb.a_2 coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // string resource id
    this.viewModel.reportError(2131951866, "Failed to rename the document.", this.error);
    return Fb.A_2.a;
  }
}
