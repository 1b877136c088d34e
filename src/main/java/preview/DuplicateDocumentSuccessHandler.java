package preview;

import app.platform.StringResolver;
import util.message.MessageWrapper;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

/**
 * Success path. The message is sent before analytics, the reverse of the delete flow's order.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$onDuplicateClicked$3", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class DuplicateDocumentSuccessHandler extends Mb.i_2 implements Ub.p_2 {
  public final PreviewViewModel viewModel;

  public DuplicateDocumentSuccessHandler(PreviewViewModel viewModel, Kb.e_2<? super DuplicateDocumentSuccessHandler> continuation) {
    super(2, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Kb.e_2<Fb.A_2> create(Object value, Kb.e_2<?> continuation) {
    return (Kb.e_2<Fb.A_2>) (Kb.e_2) new DuplicateDocumentSuccessHandler(this.viewModel, (Kb.e_2) continuation);
  }

  @Override
  public final Object invoke(Object collector, Object continuation) {
    return ((DuplicateDocumentSuccessHandler) (Object) create((jc.h_2) collector, (Kb.e_2) continuation)).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Lb.a_2 coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    // string resource id
    this.viewModel.sendCommand(new MessageWrapper(((StringResolver) this.viewModel.stringProvider).getString(2131951851, new Object[0])));
    Analytics.DefaultImpls.logEvent(this.viewModel.analytics, "DuplicateToastShow");
    return Fb.A_2.a;
  }
}
