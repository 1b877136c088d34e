/*
 * Clean-up action for the save flow: it sends the HideProgress route and clears isSaving. Of its
 * three arguments only the continuation is used, so it behaves the same whatever the first two
 * are, whether the second is null or a Throwable.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onSaveClicked$4", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveCompletionReset extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final EditViewModel viewModel;

    public SaveCompletionReset(EditViewModel editViewModel, Continuation<? super SaveCompletionReset> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return new SaveCompletionReset(this.viewModel, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditViewModel editViewModel = this.viewModel;
        // Progress is hidden before the flag is cleared; both happen in one run, with no
        // suspension between them.
        editViewModel.sendRoute(EditAction.HideProgress.INSTANCE);
        editViewModel.isSaving = false;
        return Unit.INSTANCE;
    }
}
