/*
 * Holds the paused state of DocumentsDatabaseDataStore.insertDocument: a pending DocumentDao, the
 * last resume result and a labelBits state word. On resume, invokeSuspend records the result, sets
 * the top bit of labelBits and calls insertDocument again with a null first argument and this
 * object, so the call continues from these saved fields.
 */
package app.database.datastore;

import app.storage.dao.DocumentDao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zenrolio.pdfscanner.database.datastore.DocumentsDatabaseDataStore", f = "DocumentsDatabaseDataStore.kt", l = {36,
        35}, m = "insertDocument")
public final class InsertDocumentContinuation extends ContinuationImpl {
    public DocumentDao pending;
    public Object result;
    public final DocumentsDatabaseDataStore outer;
    public int labelBits;

    public InsertDocumentContinuation(DocumentsDatabaseDataStore outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= 0x80000000;
        return outer.insertDocument(null, this);
    }
}
