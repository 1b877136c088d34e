/*
 * Suspend lambda that takes a Page and stores a File for its cropped image path in the view
 * model's file property. invoke calls create, which stores the Page in result, and then runs
 * invokeSuspend, which completes at once without suspending.
 */
package app.filters;

import app.model.Page;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.filters.FiltersViewModel$loadPage$3", f = "FiltersViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPageFileCoroutine extends SuspendLambda implements Function2 {
    public Object result;
    public final FiltersViewModel viewModel;

    public LoadPageFileCoroutine(FiltersViewModel filtersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filtersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadPageFileCoroutine loadPageFileCoroutine = new LoadPageFileCoroutine(this.viewModel, continuation);
        // invokeSuspend reads the Page back from this field, so it must be set before
        // invokeSuspend runs.
        loadPageFileCoroutine.result = obj;
        return loadPageFileCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageFileCoroutine) create((Page) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null croppedImagePath makes the File constructor throw NullPointerException.
        // FILTER_PROPERTIES[2] names the file property for the delegate.
        this.viewModel.file.setValue(this.viewModel, FiltersViewModel.FILTER_PROPERTIES[2], new File(((Page) this.result).croppedImagePath));
        return Unit.INSTANCE;
    }
}
