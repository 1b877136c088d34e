/*
 * Subclasses supply the SQL and the binding, and insert runs one prepared statement per entity.
 */
package app.database

import sqlite.SQLiteConnection
import sqlite.SQLiteStatement

public abstract class EntityInsertionAdapter<T>() {
    public abstract fun createQuery(): String

    public abstract fun bind(statement: SQLiteStatement, entity: T)

    public fun insert(connection: SQLiteConnection, entity: T?) {
        if (entity == null) return
        // use closes the statement even when bind or execute throws.
        connection.prepare(createQuery()).use { stmt ->
            bind(stmt, entity)
            stmt.execute()
        }
    }
}
