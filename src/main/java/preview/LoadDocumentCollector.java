/*
 * Two-argument coroutine block that receives a Document and copies its name into the view model's
 * privateDocumentName holder. Each call gets its own instance holding that document.
 */
package preview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

import app.model.Document;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.preview.PreviewViewModel$loadDocument$1", f = "PreviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocumentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  // Holds the argument given to create; invokeSuspend reads it back as a Document.
  public Object value;
  public final PreviewViewModel viewModel;

  public LoadDocumentCollector(PreviewViewModel viewModel, Continuation<? super LoadDocumentCollector> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    LoadDocumentCollector collector = new LoadDocumentCollector(this.viewModel, (Continuation) continuation);
    collector.value = value;
    return (Continuation<Unit>) (Continuation) collector;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    // The cast to Document happens before create, so a non-null value of another type throws
    // ClassCastException and nothing is stored.
    return ((LoadDocumentCollector) (Object) create((Document) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Runs only after a successful resume, and the name replaces any earlier value. A null
    // document here throws NullPointerException from getName.
    this.viewModel.privateDocumentName.setValue(((Document) this.value).getName());
    return Unit.INSTANCE;
  }
}
