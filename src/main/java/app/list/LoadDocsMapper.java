/*
 * Document-loading step that receives the emitted document list, tells the view model the
 * documents are loaded, and then rebuilds the toolbar state from that list. create stores the list
 * in L$0 on a new instance and invokeSuspend reads it back, so invoke must go through create for
 * the list to arrive.
 */
package app.list;

import java.util.List;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;
import app.doclist.DocListStateProvider_Impl;
import app.ui.search.ToolbarUiState;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$loadDocs$3", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocsMapper extends SuspendLambda implements Function2 {
    public Object L$0;
    public final ListViewModel this$0;

    public LoadDocsMapper(ListViewModel listViewModel, Continuation<? super LoadDocsMapper> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((LoadDocsMapper) create(list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.L$0;
        ListViewModel listViewModel = this.this$0;
        // onDocumentsLoaded runs before the toolbar update, so the view model's load callback has
        // already run even if building the toolbar state then throws.
        listViewModel.onDocumentsLoaded();
        // The cast requires the injected toolbar factory to be DocListStateProvider_Impl. The
        // toolbar is derived from the same list this step received.
        ToolbarUiState toolbarUiState = ((DocListStateProvider_Impl) listViewModel.uiStateFactories.toolbarUiStateFactory).stateFor(list);
        listViewModel.toolbarState.setValue(toolbarUiState);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadDocsMapper loadDocsMapper = new LoadDocsMapper(this.this$0, (Continuation) continuation);
        loadDocsMapper.L$0 = obj;
        return loadDocsMapper;
    }
}
