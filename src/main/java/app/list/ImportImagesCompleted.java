/*
 * Suspend lambda that routes the import effect through the view model and returns Unit without
 * suspending. invoke goes through create, which builds a new instance tied to the same view model
 * and drops the incoming value, so each run is independent of earlier ones.
 */
package app.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$onImportImagesConfirmed$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportImagesCompleted extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListViewModel this$0;

    public ImportImagesCompleted(ListViewModel listViewModel, Continuation<? super ImportImagesCompleted> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((ImportImagesCompleted) (Object) create(collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // ImportEffect is a single shared instance, so every run sends the same object.
        this.this$0.sendRoute(ScreenEffect.ImportEffect.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the continuation is carried into the new instance.
        return (Continuation) new ImportImagesCompleted(this.this$0, (Continuation) continuation);
    }
}
