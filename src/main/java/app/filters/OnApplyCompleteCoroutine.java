/*
 * Suspend lambda run with a FlowCollector that asks the view model to navigate back by sending
 * BackRoute.INSTANCE. It ignores the collector and completes immediately with Unit.
 */
package app.filters;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$onApplyClicked$3", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnApplyCompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FiltersViewModel viewModel;

    public OnApplyCompleteCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OnApplyCompleteCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The collector argument is only cast, so a non-FlowCollector throws ClassCastException,
        // and create then drops it.
        return ((OnApplyCompleteCoroutine) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FiltersViewModel filtersViewModel = this.viewModel;
        // sendRoute receives the shared BackRoute singleton, so every call sends the same route
        // object.
        filtersViewModel.sendRoute(BackRoute.INSTANCE);
        return Unit.INSTANCE;
    }
}
