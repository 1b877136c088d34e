/*
 * Two-argument suspend lambda that ignores its input value and returns a flow holding exactly one
 * EditAction.HideProgress. ImportImagesPagesContinuation hands a new instance with a null
 * completion to flatMapConcat, so each value the import flow emits is replaced by that single
 * HideProgress.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onImportImagesConfirmed$3$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportImagesEmptyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {


    // Always fails; instances are made through the (arity, completion) constructor.
    public ImportImagesEmptyContinuation() {
        super(0);
        throw null;
    }

    // i is the arity handed to SuspendLambda; every shown caller passes 2.
    public ImportImagesEmptyContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new ImportImagesEmptyContinuation(2, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Unit and then dropped, since create does not keep it.
        return ((ImportImagesEmptyContinuation) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditAction.HideProgress hideProgress = EditAction.HideProgress.INSTANCE;
        return FlowKt.flowOf(hideProgress);
    }
}
