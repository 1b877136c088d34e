/*
 * Save step that asks the deletePages use case to act on a one-element list holding
 * defaultDocumentId, and returns whatever execute returns. Its input is Unit, and the view model's
 * fields are the only state it reads. create and invoke build a fresh instance for each run.
 */
package app.edit;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.usecase2.DeletePages;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onSaveClicked$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveDocumentRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public SaveDocumentRequest(EditViewModel editViewModel, Continuation<? super SaveDocumentRequest> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDocumentRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveDocumentRequest) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = this.viewModel;
        // defaultDocumentId is boxed to a Long for the list; an id of 42 gives a request carrying
        // [42].
        List list = CollectionsKt.listOf(new Long(editViewModel.defaultDocumentId));
        // The result of execute is returned as this step's value, so the caller decides how to
        // consume it.
        return editViewModel.useCases.deletePages.execute(new DeletePages.Params(list));
    }
}
