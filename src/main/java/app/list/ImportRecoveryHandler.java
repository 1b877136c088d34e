/*
 * Three-argument suspend lambda bound to a ListViewModel that ignores its collector and throwable
 * and sends HideImportEffect. The same effect is sent whether the throwable is null or not.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onImportImagesConfirmed$6", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportRecoveryHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ListViewModel this$0;

    public ImportRecoveryHandler(ListViewModel viewModel, Continuation<? super ImportRecoveryHandler> completion) {
        super(3, (Continuation) completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object completion) {
        // A fresh instance runs per call with its body started at once on Unit. Unlike the failure
        // handlers, nothing from the arguments is kept.
        return new ImportRecoveryHandler(this.this$0, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.this$0.sendRoute(ScreenEffect.HideImportEffect.INSTANCE);
        return Unit.INSTANCE;
    }
}
