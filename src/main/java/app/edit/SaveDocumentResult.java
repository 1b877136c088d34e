/*
 * Save step that runs the cleanUp use case with Unit and returns the result as this step's value.
 * It reads only the view model's useCases; the Unit it is invoked with has no effect on the call.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onSaveClicked$2", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveDocumentResult extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public SaveDocumentResult(EditViewModel editViewModel, Continuation<? super SaveDocumentResult> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDocumentResult(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveDocumentResult) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing is done with the result here; it goes back unchanged to whoever invoked this
        // step.
        return this.viewModel.useCases.cleanUp.execute(Unit.INSTANCE);
    }
}
