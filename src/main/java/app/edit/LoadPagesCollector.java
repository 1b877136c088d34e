/*
 * Per-item action that records each Document from the documentId flow as the view model's
 * currentDocument. It follows the same create and invoke pattern as LoadDocumentCollector but
 * writes a different field, which keeps the document being edited apart from savedDocument.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.model.Document;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$2$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPagesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final EditViewModel viewModel;

    public LoadPagesCollector(EditViewModel editViewModel, Continuation<? super LoadPagesCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadPagesCollector loadPagesCollector = new LoadPagesCollector(this.viewModel, continuation);
        loadPagesCollector.item = obj;
        return loadPagesCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPagesCollector) create((Document) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The assignment replaces any earlier document, so currentDocument reflects the most
        // recent emission.
        this.viewModel.currentDocument = (Document) this.item;
        return Unit.INSTANCE;
    }
}
