/*
 * Inserts through a shared statement; release in finally returns it even when bind or insert
 * throws.
 */
package app.database

import app.db.SupportStatement

public abstract class SharedStatementAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public abstract fun bind(statement: SupportStatement, entity: T)

    public fun executeInsert(entity: T) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }
}
