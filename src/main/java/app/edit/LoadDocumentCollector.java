/*
 * Per-item action for a document flow: each Document that arrives is stored as the view model's
 * savedDocument. create binds the item to a fresh instance, invoke chains create and
 * invokeSuspend, and invokeSuspend does the store without suspending.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$1$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocumentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final EditViewModel viewModel;

    public LoadDocumentCollector(EditViewModel editViewModel, Continuation<? super LoadDocumentCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadDocumentCollector loadDocumentCollector = new LoadDocumentCollector(this.viewModel, continuation);
        loadDocumentCollector.item = obj;
        return loadDocumentCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes an item that is not a Document fail with ClassCastException before
        // anything is stored.
        return ((LoadDocumentCollector) create((Document) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Each emission overwrites the previous value, so savedDocument holds the most recent
        // document seen.
        this.viewModel.savedDocument = (Document) this.item;
        return Unit.INSTANCE;
    }
}
