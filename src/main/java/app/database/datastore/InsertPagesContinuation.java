/*
 * Holds the paused state of DocumentsDatabaseDataStore.insertPages: a pending DocumentDao, the
 * last resume result and a labelBits state word. On resume, invokeSuspend keeps the result, sets
 * the top bit of labelBits and calls insertPages again with null and this object, so progress
 * comes from the saved fields.
 */
package app.database.datastore;

import app.storage.dao.DocumentDao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zenrolio.pdfscanner.database.datastore.DocumentsDatabaseDataStore", f = "DocumentsDatabaseDataStore.kt", l = {70,
        69}, m = "insertPages")
public final class InsertPagesContinuation extends ContinuationImpl {
    public DocumentDao pending;
    public Object result;
    public final DocumentsDatabaseDataStore outer;
    public int labelBits;

    public InsertPagesContinuation(DocumentsDatabaseDataStore outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= 0x80000000;
        return outer.insertPages(null, this);
    }
}
