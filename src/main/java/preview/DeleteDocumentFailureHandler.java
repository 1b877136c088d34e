package preview;

/**
 * Keeps the Throwable so reportError can attach it alongside the fixed text.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDeleteConfirmed$3", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDocumentFailureHandler extends Mb.i_2 implements Ub.q_2 {
  public Throwable error;
  public final PreviewViewModel viewModel;

  public DeleteDocumentFailureHandler(PreviewViewModel viewModel, Kb.e_2<? super DeleteDocumentFailureHandler> continuation) {
    super(3, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    DeleteDocumentFailureHandler handler = new DeleteDocumentFailureHandler(this.viewModel, (Kb.e_2) continuation);
    // A non-Throwable argument throws ClassCastException here. A null one is stored as is.
    handler.error = (Throwable) error;
    return handler.invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Lb.a_2 coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // string resource id
    this.viewModel.reportError(2131951866, "Failed to delete the document.", this.error);
    return Fb.A_2.a;
  }
}
