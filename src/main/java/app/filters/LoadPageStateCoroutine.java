/*
 * Suspend lambda that copies a Page's filter into the view model's filter property. invoke runs
 * create, which keeps the Page in result, and then invokeSuspend, which reads it back and sets the
 * value through the delegate at FILTER_PROPERTIES[1] without suspending.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$loadPage$2", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPageStateCoroutine extends SuspendLambda implements Function2 {
    public Object result;
    public final FiltersViewModel viewModel;

    public LoadPageStateCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadPageStateCoroutine loadPageStateCoroutine = new LoadPageStateCoroutine(this.viewModel, continuation);
        // Must be set before invokeSuspend, which casts it to Page; if result were unset, reading
        // page.filter would throw NullPointerException.
        loadPageStateCoroutine.result = obj;
        return loadPageStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageStateCoroutine) create((Page) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Page page = (Page) this.result;
        // Slot 1 is separate from file slot 2 and loaded-flag slot 3, which the other loadPage
        // lambdas use.
        this.viewModel.filter.setValue(this.viewModel, FiltersViewModel.FILTER_PROPERTIES[1], page.filter);
        return Unit.INSTANCE;
    }
}
