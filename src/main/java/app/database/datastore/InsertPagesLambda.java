/*
 * Runs the body of a coroutine block inside DocumentsDatabaseDataStore.insertPages that maps a
 * whole list of pages through PageMapper.mapPages using the store's pageMapper. The instance
 * captures the store and the page list. invoke calls create to get a fresh instance for the given
 * continuation and runs it immediately. invokeSuspend never suspends and returns the mapped result
 * in one step.
 */
package app.database.datastore;

import mapper.PageMapper;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

@DebugMetadata(c = "com.zenrolio.pdfscanner.database.datastore.DocumentsDatabaseDataStore$insertPages$2", f = "DocumentsDatabaseDataStore.kt", l = {}, m = "invokeSuspend")
public final class InsertPagesLambda extends SuspendLambda implements Function2 {
    public final DocumentsDatabaseDataStore store;
    public final ArrayList pages;

    public InsertPagesLambda(DocumentsDatabaseDataStore store, ArrayList pages, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.pages = pages;
    }

    // The new instance shares the same list object rather than a copy, so changes made to the list
    // before the run are visible to the mapping.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ArrayList pages = this.pages;
        return (Continuation<Unit>) (Continuation) new InsertPagesLambda(store, pages, completion);
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        // Casts fail with ClassCastException unless the arguments are a CoroutineScope and a
        // Continuation; Unit stands as the starting result for a block that has not yet run.
        return ((InsertPagesLambda) (Object) create((CoroutineScope) value, (Continuation) value1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so mapPages only runs on a normal start.
        ResultKt.throwOnFailure(value);
        return PageMapper.mapPages(store.pageMapper, pages);
    }
}
