/*
 * Error path for document loading. invoke stores the thrown error on a new instance. invokeSuspend
 * reports that error with a fixed message, sets the list state to Empty, and rebuilds the toolbar
 * state from an empty document list. This replaces whatever list state was set earlier, such as
 * Loading, so the screen and its toolbar agree on an empty result.
 */
package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Gb.EmptyList;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function3;
import app.doclist.DocListSectioner;
import app.doclist.DocListStateProvider;
import app.doclist.DocListStateProvider_Impl;
import app.listing.ListViewState;
import app.ui.search.ToolbarUiState;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$loadDocs$5", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocsErrorHandler extends SuspendLambda implements Function3 {
    public Throwable L$0;
    public final ListViewModel this$0;

    public LoadDocsErrorHandler(ListViewModel listViewModel, Continuation<? super LoadDocsErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        LoadDocsErrorHandler loadDocsErrorHandler = new LoadDocsErrorHandler(this.this$0, (Continuation) continuation);
        loadDocsErrorHandler.L$0 = (Throwable) throwable;
        return loadDocsErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = this.L$0;
        ListViewModel listViewModel = this.this$0;
        // The error is reported before any state changes, using reportError rather than the
        // logError that the delete and share handlers call.
        listViewModel.reportError(2131951866, "Failed to load documents.", th);
        UiStateFactories uiStateFactories = listViewModel.uiStateFactories;
        DocListSectioner listUiStateFactory = uiStateFactories.listUiStateFactory;
        listViewModel.listState.setValue(ListViewState.Empty.INSTANCE);
        DocListStateProvider toolbarUiStateFactory = uiStateFactories.toolbarUiStateFactory;
        // Building the toolbar from EmptyList keeps it in step with the Empty list state set
        // above. The cast requires the injected toolbar factory to be DocListStateProvider_Impl.
        ToolbarUiState toolbarUiState = ((DocListStateProvider_Impl) toolbarUiStateFactory).stateFor(EmptyList.INSTANCE);
        listViewModel.toolbarState.setValue(toolbarUiState);
        return Unit.INSTANCE;
    }
}
