/*
 * Suspend step in document loading. It reads the current list state from the view model's state
 * holder and maps it to a content type. It calls onContentTypeChanged only when that type differs
 * from the one the view model last recorded. invoke builds a new instance through create and
 * ignores the emitted list, so the decision rests only on the held state.
 */
package app.list;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;
import app.listing.ListViewState;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$loadDocs$4", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocsEmptyState extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;

    public LoadDocsEmptyState(ListViewModel listViewModel, Continuation<? super LoadDocsEmptyState> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((LoadDocsEmptyState) create(list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        ListViewState listViewState = (ListViewState) listViewModel.listStateHolder.flow.getValue();
        // Empty maps to EMPTY_LIST, Content maps to LIST_ITEM, and any other state, such as
        // Loading, maps to NONE. For example, a held Content state while contentType is EMPTY_LIST
        // triggers the change callback.
        ListViewModel.ContentType contentType = listViewState instanceof ListViewState.Empty ? ListViewModel.ContentType.EMPTY_LIST
                : listViewState instanceof ListViewState.Content ? ListViewModel.ContentType.LIST_ITEM : ListViewModel.ContentType.NONE;
        if (listViewModel.contentType != contentType) {
            listViewModel.onContentTypeChanged();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LoadDocsEmptyState(this.this$0, (Continuation) continuation);
    }
}
