package preview;

import app.platform.StringResolver;
import util.message.MessageWrapper;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

/**
 * Runs after a delete is confirmed. It logs the event first, then posts the confirmation message.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDeleteConfirmed$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDocumentAction extends Mb.i_2 implements Ub.p_2 {
  public final PreviewViewModel viewModel;

  public DeleteDocumentAction(PreviewViewModel viewModel, Kb.e_2<? super DeleteDocumentAction> continuation) {
    super(2, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Kb.e_2<Fb.A_2> create(Object value, Kb.e_2<?> continuation) {
    // The incoming value is ignored; this step needs only the view model.
    return (Kb.e_2<Fb.A_2>) (Kb.e_2) new DeleteDocumentAction(this.viewModel, (Kb.e_2) continuation);
  }

  @Override
  public final Object invoke(Object collector, Object continuation) {
    return ((DeleteDocumentAction) (Object) create((jc.h_2) collector, (Kb.e_2) continuation)).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Lb.a_2 coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // Analytics is logged before the message is built, so the event is recorded even if the lookup
    // throws.
    Analytics.DefaultImpls.logEvent(this.viewModel.analytics, "DeletedToastShow");
    // string resource id
    String message = ((StringResolver) this.viewModel.stringProvider).getString(2131951842, new Object[0]);
    this.viewModel.sendCommand(new MessageWrapper(message));
    return Fb.A_2.a;
  }
}
