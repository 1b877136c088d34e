/*
 * Suspend lambda that, when invoked with a FlowCollector, sets the view model's previewState to
 * PreviewState.Loading and completes immediately with Unit. The collector is cast but not used,
 * and create keeps only the view model.
 */
package app.filters;

import com.zenrolio.pdfscanner.feature.filters.widget.preview.PreviewState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$onApplyClicked$1", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnApplyPreviewCoroutine extends SuspendLambda implements Function2 {
    public final FiltersViewModel viewModel;

    public OnApplyPreviewCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OnApplyPreviewCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnApplyPreviewCoroutine) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Writes directly to previewState rather than through a FILTER_PROPERTIES delegate, unlike
        // the loadPage lambdas. Each run sets the same Loading singleton, so repeated runs leave
        // the state unchanged.
        this.viewModel.previewState.setValue(PreviewState.Loading.INSTANCE);
        return Unit.INSTANCE;
    }
}
