/*
 * Runs the body of a coroutine block inside DocumentsDatabaseDataStore.insertPage that turns one
 * Page into its mapped form with the store's pageMapper. The instance captures the store and page.
 * invoke builds a fresh instance with create and runs it at once. invokeSuspend has no suspension
 * points, so the block finishes in a single step and returns the mapped value directly.
 */
package app.database.datastore;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.scan.Page;

@DebugMetadata(c = "com.zenrolio.pdfscanner.database.datastore.DocumentsDatabaseDataStore$insertPage$2", f = "DocumentsDatabaseDataStore.kt", l = {}, m = "invokeSuspend")
public final class InsertPageLambda extends SuspendLambda implements Function2 {
    public final DocumentsDatabaseDataStore store;
    public final Page page;

    public InsertPageLambda(DocumentsDatabaseDataStore store, Page page, Continuation<? super InsertPageLambda> completion) {
        super(2, (Continuation) completion);
        this.store = store;
        this.page = page;
    }

    // Copies the captured store and page into a new instance tied to the given completion, so each
    // run starts fresh; the scope argument is not kept.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InsertPageLambda(store, page, (Continuation) completion);
    }

    // The first argument must be a CoroutineScope and the second a Continuation, or the casts
    // throw ClassCastException; Unit is passed to invokeSuspend because there is no earlier result
    // to resume with.
    @Override
    public final Object invoke(Object value, Object value1) {
        return ((InsertPageLambda) (Object) create((CoroutineScope) value, (Continuation) value1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming value is a failed Kotlin Result, throwOnFailure rethrows its exception
        // before any mapping happens.
        ResultKt.throwOnFailure(value);
        return store.pageMapper.mapPage(page);
    }
}
