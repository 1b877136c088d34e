package preview;

import app.dialog.BaseViewModel;

/**
 * Failure only logs the error. Unlike delete and rename, no user-facing resource is reported.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$4", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentFailureHandler extends Mb.i_2 implements Ub.q_2 {
  public Throwable error;
  public final PreviewViewModel viewModel;

  public DuplicateDocumentFailureHandler(PreviewViewModel viewModel, Kb.e_2<? super DuplicateDocumentFailureHandler> continuation) {
    super(3, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    DuplicateDocumentFailureHandler handler = new DuplicateDocumentFailureHandler(this.viewModel, (Kb.e_2) continuation);
    // A non-Throwable argument throws ClassCastException here.
    handler.error = (Throwable) error;
    return handler.invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Lb.a_2 coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // The user gets no message from this path; only the log records the failure.
    BaseViewModel.logError(this.viewModel, "Failed to duplicate the document.", this.error);
    return Fb.A_2.a;
  }
}
