/*
 * Three-argument suspend lambda that routes EditAction.HideImport through the view model each time
 * it runs, ignoring its first two arguments even when one of them is a Throwable.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onImportImagesConfirmed$6", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnImportImagesFinallyHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final EditViewModel viewModel;


    public OnImportImagesFinallyHandler(EditViewModel editViewModel, Continuation<? super OnImportImagesFinallyHandler> continuation2) {
        super(3, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A fresh instance is bound to the continuation from the third argument, so repeated calls
        // share no state.
        return new OnImportImagesFinallyHandler(viewModel, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, and in that case HideImport is not sent.
        ResultKt.throwOnFailure(obj);
        EditAction.HideImport hideImport = EditAction.HideImport.INSTANCE;
        viewModel.sendRoute(hideImport);
        return Unit.INSTANCE;
    }
}
