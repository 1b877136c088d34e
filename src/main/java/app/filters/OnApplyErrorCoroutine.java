/*
 * Three-argument suspend lambda that logs a failure to apply a filter through the view model's
 * logError. It passes a fixed resource id and message together with the caught Throwable.
 */
package app.filters;

import app.dialog.BaseViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$onApplyClicked$2", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnApplyErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final FiltersViewModel viewModel;

    public OnApplyErrorCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Builds a fresh instance for each call. The first argument is ignored, the second must be
        // a Throwable and the third the continuation; passing them in another order fails the
        // casts.
        OnApplyErrorCoroutine onApplyErrorCoroutine = new OnApplyErrorCoroutine(this.viewModel, (Continuation) obj3);
        onApplyErrorCoroutine.error = (Throwable) obj2;
        return onApplyErrorCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.logError(2131951866, "Failed to apply a filter.", this.error);
        return Unit.INSTANCE;
    }
}
