/*
 * Loading-state step of document loading. When invoked, it sets the view model's list state to
 * Loading and returns without suspending. invoke builds a fresh instance through create and
 * ignores the collector, so the only effect of a run is the change to the list state.
 */
package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;
import app.doclist.DocListSectioner;
import app.listing.ListViewState;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$loadDocs$1", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocsLoadingState extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public LoadDocsLoadingState(ListViewModel listViewModel, Continuation<? super LoadDocsLoadingState> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((LoadDocsLoadingState) create(collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        DocListSectioner listUiStateFactory = listViewModel.uiStateFactories.listUiStateFactory;
        ListViewState.Loading loading = ListViewState.Loading.INSTANCE;
        // The same shared Loading instance is set on every run. If loading fails, the load error
        // handler later replaces it with Empty.
        listViewModel.listState.setValue(loading);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LoadDocsLoadingState(this.this$0, (Continuation) continuation);
    }
}
