package room.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A migration class that can be used to migrate from one version of the database schema to a different
 * version.
 */
abstract class Migration(
    @JvmField
    public val startVersion: Int,
    @JvmField
    public val endVersion: Int,
) {
    /**
     * Should run database queries to perform the migration.
     *
     * @param db The database instance
     */
    public open fun migrate(db: SupportSQLiteDatabase) {
        // Fails by default, so a subclass used with a SupportSQLiteDatabase and no SQLiteDriver
        // must override migrate.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                "requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }
}
