/*
 * Builds the flow that keeps currentDocument up to date: it asks getDocumentInfo for documentId
 * and attaches LoadPagesCollector through onEach. The flow is returned uncollected, so this step
 * only wires it up; reading starts when the caller collects the result. The request is built from
 * documentId alone, not from the Document passed to invoke, which is only type-checked by the
 * cast.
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
import app.model.Document;
import app.usecase2.GetDocumentInfo;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$2", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPagesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public LoadPagesJob(EditViewModel editViewModel, Continuation<? super LoadPagesJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPagesJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPagesJob) create((Document) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = this.viewModel;
        // This uses documentId, while LoadDocumentJob uses defaultDocumentId (the backup) when a
        // saved document is edited, so the two documents are tracked separately.
        return FlowKt.onEach(editViewModel.useCases.getDocumentInfo.execute(new GetDocumentInfo.Params(editViewModel.documentId)), (Function2) new LoadPagesCollector(editViewModel, null));
    }
}
