/*
 * Deferred value factory: kind 0 returns the stored object as it is. Any other kind builds a new
 * DocumentsTableImpl over the stored database on each invoke.
 */
package app.util4;

import com.zenrolio.pdfscanner.database.ScannerDatabase_Impl;

import app.storage.dao.DocumentsTableImpl;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {

    public final int kind;
    public final Object source;

    public LazyValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return source;
            default:
                int version = ScannerDatabase_Impl.VERSION;
                return new DocumentsTableImpl((ScannerDatabase_Impl) source);
        }
    }
}
