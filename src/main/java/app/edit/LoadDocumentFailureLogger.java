/*
 * Error handler for document loading: it reports the given Throwable through the view model's
 * logError, together with a string resource and a log message. Of its three arguments it ignores
 * the first, keeps the second as cause, and passes the third on as the continuation. It builds a
 * new instance on each call rather than going through create.
 */
package app.edit;

import com.zenrolio.pdfscanner.feature.edit.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$8", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocumentFailureLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final EditViewModel viewModel;

    public LoadDocumentFailureLogger(EditViewModel editViewModel, Continuation<? super LoadDocumentFailureLogger> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LoadDocumentFailureLogger loadDocumentFailureLogger = new LoadDocumentFailureLogger(this.viewModel, (Continuation) obj3);
        // A null second argument passes this cast, so cause can reach logError as null.
        loadDocumentFailureLogger.cause = (Throwable) obj2;
        return loadDocumentFailureLogger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing is rethrown here; once logged, this action returns Unit.
        this.viewModel.logError(R.string.msg_failed_to_load_document, "Failed to load a document.", this.cause);
        return Unit.INSTANCE;
    }
}
