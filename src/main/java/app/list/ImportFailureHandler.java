/*
 * Three-argument suspend lambda bound to a ListViewModel that handles a failed image import. It
 * first tracks an ImpossibleToUploadToastShow event, then logs the received throwable with a fixed
 * resource id and message.
 */
package app.list;

import com.zenrolio.pdfscanner.core.analytics.Analytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onImportImagesConfirmed$5", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportFailureHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ListViewModel this$0;

    public ImportFailureHandler(ListViewModel viewModel, Continuation<? super ImportFailureHandler> completion) {
        super(3, (Continuation) completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object completion) {
        ImportFailureHandler handler = new ImportFailureHandler(this.this$0, (Continuation) completion);
        // invokeSuspend reads the throwable from error, so the field must be set on the fresh
        // instance before the body runs.
        handler.error = (Throwable) throwable;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        // The parameter lambda returns Unit without touching its argument, so it adds no
        // parameters to the event.
        this.this$0.getAnalytics().trackEvent("ImpossibleToUploadToastShow", p -> Unit.INSTANCE);
        // The analytics event goes out first, so it is recorded even if logError throws.
        this.this$0.logError(2131951860, "Failed to import images.", th);
        return Unit.INSTANCE;
    }
}
