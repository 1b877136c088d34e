/*
 * Binds values into a compiled program by parameter index, one method per SQL value type.
 */
package app.db;

import java.io.Closeable;

public interface SupportProgram extends Closeable {
    void bindBlob(int i, byte[] value);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String value);
}
