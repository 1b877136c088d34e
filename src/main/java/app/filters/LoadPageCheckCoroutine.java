/*
 * Suspend lambda that takes a Page and reports whether the view model's page data has not been
 * loaded yet. It completes without suspending, returning Boolean true while dataLoaded is false
 * and false once it is true.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$loadPage$1", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPageCheckCoroutine extends SuspendLambda implements Function2 {
    public final FiltersViewModel viewModel;

    public LoadPageCheckCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPageCheckCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Page argument is cast but not kept, because create passes on only the view model and
        // the continuation, so the result depends on view-model state alone.
        return ((LoadPageCheckCoroutine) create((Page) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Index 3 of FILTER_PROPERTIES is the same property slot that LoadPageFlagCoroutine
        // writes, so the two read and set one flag.
        return Boolean.valueOf(!((Boolean) this.viewModel.dataLoaded.getValue(this.viewModel, FiltersViewModel.FILTER_PROPERTIES[3])).booleanValue());
    }
}
