/*
 * Action that tells the user the document was saved. It resolves the msg_document_saved string
 * through stringProvider and sends the text as an EditAction.ShowNotice route. The FlowCollector
 * it receives is never written to, so running it emits no value. Each run uses a fresh instance
 * from create.
 */
package app.edit;

import com.zenrolio.pdfscanner.feature.edit.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onSaveClicked$3", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveSuccessMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditViewModel viewModel;

    public SaveSuccessMessage(EditViewModel editViewModel, Continuation<? super SaveSuccessMessage> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveSuccessMessage(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSuccessMessage) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = this.viewModel;
        // The string is resolved each time this runs, not when the instance is created.
        editViewModel.sendRoute(new EditAction.ShowNotice(editViewModel.stringProvider.getString(R.string.msg_document_saved)));
        return Unit.INSTANCE;
    }
}
