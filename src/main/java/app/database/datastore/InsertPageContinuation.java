/*
 * Holds the paused state of DocumentsDatabaseDataStore.insertPage: a pending DocumentDao, the last
 * resume result and a labelBits state word. On resume, invokeSuspend stores the result, sets the
 * top bit of labelBits and calls insertPage again with null and this object, so progress comes
 * from the saved fields.
 */
package app.database.datastore;

import app.storage.dao.DocumentDao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zenrolio.pdfscanner.database.datastore.DocumentsDatabaseDataStore", f = "DocumentsDatabaseDataStore.kt", l = 62, m = "insertPage")
public final class InsertPageContinuation extends ContinuationImpl {
    public DocumentDao pending;
    public Object result;
    public final DocumentsDatabaseDataStore outer;
    public int labelBits;

    public InsertPageContinuation(DocumentsDatabaseDataStore outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= 0x80000000;
        return outer.insertPage(null, this);
    }
}
