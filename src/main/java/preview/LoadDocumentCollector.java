package preview;

import app.model.Document;

/**
 * Runs once per emitted Document and publishes only its name to the view model.
 */
@Mb.e_2(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$loadDocument$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocumentCollector extends Mb.i_2 implements Ub.p_2 {
  public Object value;
  public final PreviewViewModel viewModel;

  public LoadDocumentCollector(PreviewViewModel viewModel, Kb.e_2<? super LoadDocumentCollector> continuation) {
    super(2, (Kb.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Kb.e_2<Fb.A_2> create(Object value, Kb.e_2<?> continuation) {
    // Each emission gets a fresh instance carrying its own value, so runs never share the stored
    // Document.
    LoadDocumentCollector collector = new LoadDocumentCollector(this.viewModel, (Kb.e_2) continuation);
    collector.value = value;
    return (Kb.e_2<Fb.A_2>) (Kb.e_2) collector;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    // Casts the value to Document up front. Any other type fails here with ClassCastException.
    return ((LoadDocumentCollector) (Object) create((Document) value, (Kb.e_2) continuation)).invokeSuspend(Fb.A_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = Lb.a_2.COROUTINE_SUSPENDED;
    Fb.n_2.b(result);
    this.viewModel.privateDocumentName.setValue(null, ((Document) this.value).name);
    return Fb.A_2.a;
  }
}
