/*
 * Search step that filters the view model's current documents by a query and turns the matches
 * into a list state. It keeps each document whose name contains the query, ignoring case. It
 * returns NoResults when nothing matches, and otherwise returns Results built from sections made
 * by the list sectioner. The query is captured at construction and copied into each new instance
 * by create. Unlike the other steps, invokeSuspend returns the computed state rather than Unit.
 */
package app.list;

import java.util.ArrayList;

import Fb.ResultKt;
import Fb.Unit;
import Kb.Continuation;
import Lb.CoroutineSingletons;
import Mb.DebugMetadata;
import Mb.SuspendLambda;
import Ub.Function2;
import app.doclist.DocListSectioner;
import app.doclist.DocListSectionerImpl;
import app.listing.ListViewState;
import app.model.Document;
import dc.StringsKt;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$publishSearchResults$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class PublishSearchResultsFilter extends SuspendLambda implements Function2 {
    public final ListViewModel this$0;
    // The captured query; create copies it so that every run filters with the same text.
    public final CharSequence $query;

    public PublishSearchResultsFilter(ListViewModel listViewModel, CharSequence charSequence, Continuation<? super PublishSearchResultsFilter> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
        this.$query = charSequence;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishSearchResultsFilter) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListViewModel listViewModel = this.this$0;
        Iterable iterable = (Iterable) listViewModel.documents.getValue();
        CharSequence charSequence = this.$query;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable) {
            // Case-insensitive substring match. For query "inv", names "Invoice" and "Old
            // invoices" match while "Receipt" does not. An empty query matches every name.
            if (StringsKt.contains(((Document) obj2).name, charSequence, true)) {
                arrayList2.add(obj2);
            }
        }
        boolean empty = arrayList2.isEmpty();
        UiStateFactories uiStateFactories = listViewModel.uiStateFactories;
        if (empty) {
            DocListSectioner listUiStateFactory = uiStateFactories.listUiStateFactory;
            return ListViewState.SearchResult.NoResults.INSTANCE;
        }
        // The cast requires the injected list factory to be DocListSectionerImpl, whose
        // createSections builds the Results payload.
        DocListSectionerImpl sectioner = (DocListSectionerImpl) uiStateFactories.listUiStateFactory;
        if (arrayList2.isEmpty()) {
            return ListViewState.SearchResult.NoResults.INSTANCE;
        }
        return new ListViewState.SearchResult.Results(sectioner.createSections(arrayList2));
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new PublishSearchResultsFilter(this.this$0, this.$query, (Continuation) continuation);
    }
}
