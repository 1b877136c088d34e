/*
 * Continuation state for the view model's suspending publishSearchResults. It keeps the last
 * result, a label and a saved value. On resume, it re-enters that method with itself as the
 * continuation so the method can pick up from the saved label.
 */
package app.list;

import Kb.Continuation;
import Mb.ContinuationImpl;
import Mb.DebugMetadata;
import jc.o0_2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel", f = "ListViewModel.kt", l = 175, m = "publishSearchResults")
public final class PublishSearchResultsContinuation extends ContinuationImpl {
    public o0_2 L$0;
    public Object result;
    public int label;
    public final ListViewModel this$0;

    public PublishSearchResultsContinuation(ListViewModel listViewModel, Continuation<? super PublishSearchResultsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ListViewModel.access$publishSearchResults(this.this$0, null, this);
    }
}
