/*
 * Declares database access: transaction control, statement compiling, raw SQL with or without bind
 * arguments, queries and state checks. Implementations must supply every method except
 * beginDefaultTransaction.
 */
package app.db;

import android.database.Cursor;
import android.database.SQLException;

import java.io.Closeable;

/**
 * Extending Closeable lets an open database be used in try-with-resources.
 */
public interface SupportDatabase extends Closeable {

    void beginTransaction();

    void closeDatabase();

    SupportStatement compileStatement(String sql);

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    void execSQL(String sql, Object[] bindArgs) throws SQLException;

    boolean inTransaction();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    Cursor query(SupportQuery query);

    void setTransactionSuccessful();

    // Falls back to a plain beginTransaction() unless an implementation overrides it.
    default void beginDefaultTransaction() {
        beginTransaction();
    }
}
