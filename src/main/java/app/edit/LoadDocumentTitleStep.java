/*
 * Flow step that copies each loaded Document's name into the view model's titleState. Each emitted
 * document gets its own instance through create, which stores it in item. invoke then runs
 * invokeSuspend, which sets the value without suspending. A later document replaces the title, so
 * titleState shows the name of the last one emitted.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$3", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocumentTitleStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final EditViewModel viewModel;

    public LoadDocumentTitleStep(EditViewModel editViewModel, Continuation<? super LoadDocumentTitleStep> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadDocumentTitleStep loadDocumentTitleStep = new LoadDocumentTitleStep(this.viewModel, continuation);
        loadDocumentTitleStep.item = obj;
        return loadDocumentTitleStep;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDocumentTitleStep) create((Document) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = this.viewModel;
        // A null item passes the cast but would throw when getName is called, before titleState
        // changes.
        editViewModel.titleState.setValue(((Document) this.item).getName());
        return Unit.INSTANCE;
    }
}
