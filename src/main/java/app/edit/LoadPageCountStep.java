/*
 * Flow step for a list of pages: it keeps the list on the view model and reports its size through
 * setPagesCount. create binds each emitted list to a fresh instance, and invoke runs that instance
 * at once, without suspending.
 */
package app.edit;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$loadDocument$5", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadPageCountStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final EditViewModel viewModel;

    public LoadPageCountStep(EditViewModel editViewModel, Continuation<? super LoadPageCountStep> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadPageCountStep loadPageCountStep = new LoadPageCountStep(this.viewModel, continuation);
        loadPageCountStep.item = obj;
        return loadPageCountStep;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageCountStep) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.item;
        EditViewModel editViewModel = this.viewModel;
        // pages is assigned before setPagesCount runs, so at that point the stored list matches
        // the count. A three-page list is stored and setPagesCount(3) is called; an empty list
        // gives setPagesCount(0).
        editViewModel.pages = list;
        int size = list.size();
        editViewModel.setPagesCount(size);
        return Unit.INSTANCE;
    }
}
