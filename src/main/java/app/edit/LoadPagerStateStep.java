/*
 * Flow step that forwards each emitted PagerUiState into the view model's pagerState holder.
 * create captures the argument, invoke chains creation and execution, and invokeSuspend writes the
 * value without suspending, so pagerState holds the latest state emitted.
 */
package app.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$7", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPagerStateStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final EditViewModel viewModel;

    public LoadPagerStateStep(EditViewModel editViewModel, Continuation<? super LoadPagerStateStep> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadPagerStateStep loadPagerStateStep = new LoadPagerStateStep(this.viewModel, continuation);
        loadPagerStateStep.item = obj;
        return loadPagerStateStep;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value of any other type fails at this cast, before pagerState is touched.
        return ((LoadPagerStateStep) create((PagerUiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.pagerState.setValue((PagerUiState) this.item);
        return Unit.INSTANCE;
    }
}
