package preview;

/**
 * Takes three arguments but uses none. It always ends by sending the deleted route.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDeleteConfirmed$2", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDocumentErrorHandler extends Mb.i_2 implements Ub.q_2 {
  public final PreviewViewModel viewModel;

  public DeleteDocumentErrorHandler(PreviewViewModel viewModel, Kb.e_2<? super DeleteDocumentErrorHandler> continuation) {
    super(3, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    return new DeleteDocumentErrorHandler(this.viewModel, (Kb.e_2) continuation).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // The second argument is never read, so this route goes out regardless of what it holds.
    this.viewModel.sendRoute(DocumentDeletedRoute.INSTANCE);
    return Fb.A_2.a;
  }
}
