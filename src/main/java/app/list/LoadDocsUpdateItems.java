/*
 * Document-loading step that stores each emitted document list into the view model's documents
 * holder. create keeps the emitted value in L$0 on a fresh instance, and invokeSuspend casts it to
 * List and sets it. Nothing suspends.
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

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.ListViewModel$loadDocs$2", f = "ListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadDocsUpdateItems extends SuspendLambda implements Function2 {
    public Object L$0;
    public final ListViewModel this$0;

    public LoadDocsUpdateItems(ListViewModel listViewModel, Continuation<? super LoadDocsUpdateItems> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = listViewModel;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((LoadDocsUpdateItems) create(list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The search filter later reads this stored list and matches against it by name, so search
        // results reflect the most recent emission.
        this.this$0.documents.setValue((List) this.L$0);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadDocsUpdateItems loadDocsUpdateItems = new LoadDocsUpdateItems(this.this$0, (Continuation) continuation);
        loadDocsUpdateItems.L$0 = obj;
        return loadDocsUpdateItems;
    }
}
