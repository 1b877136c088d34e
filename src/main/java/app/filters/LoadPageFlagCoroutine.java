/*
 * Suspend lambda that marks the view model's page data as loaded by setting dataLoaded to true. It
 * ignores the Page it receives and finishes without suspending.
 */
package app.filters;

import app.model.Page;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$loadPage$4", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPageFlagCoroutine extends SuspendLambda implements Function2 {
    public final FiltersViewModel viewModel;

    public LoadPageFlagCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPageFlagCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to Page, so a non-Page argument throws ClassCastException;
        // otherwise it is unused.
        return ((LoadPageFlagCoroutine) create((Page) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Uses FILTER_PROPERTIES[3], the same slot LoadPageCheckCoroutine reads, so after this
        // runs that check returns false for the same view model. Repeated runs write the same
        // value.
        this.viewModel.dataLoaded.setValue(this.viewModel, FiltersViewModel.FILTER_PROPERTIES[3], Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
