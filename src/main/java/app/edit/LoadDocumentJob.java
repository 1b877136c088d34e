/*
 * Builds, but does not collect, the flow that feeds savedDocument: it asks getDocumentInfo for one
 * document id and attaches LoadDocumentCollector through onEach. Its input is Unit and its result
 * is the decorated flow, so nothing is read until someone collects what invokeSuspend returns. The
 * id depends on editMode: NewDocument uses documentId, and every other mode uses
 * defaultDocumentId.
 */
package app.edit;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.usecase2.GetDocumentInfo;
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocumentJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public LoadDocumentJob(EditViewModel editViewModel, Continuation<? super LoadDocumentJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDocumentJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Unit argument is only cast; the request is built entirely from view model fields.
        return ((LoadDocumentJob) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The mode test is an instanceof check, so any EditMode subtype other than NewDocument
        // falls through to defaultDocumentId.
        EditViewModel editViewModel = this.viewModel;
        // The collector is built with a null continuation; its own create supplies a real one for
        // each item. A new document has no backup copy (Document.empty.id): it is compared with its own draft.
        return FlowKt.onEach(editViewModel.useCases.getDocumentInfo.execute(new GetDocumentInfo.Params(editViewModel.editMode instanceof EditMode.NewDocument ? editViewModel.documentId : editViewModel.defaultDocumentId)), (Function2) new LoadDocumentCollector(editViewModel, null));
    }
}
