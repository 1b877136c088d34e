/*
 * Concrete Room database over the documents and pages tables. It caches one lazily created DAO and
 * takes its open delegate from ScannerDatabaseOpenCallback. It declares no auto-migrations and
 * registers type converters for DocumentDao.
 */
package com.zenrolio.pdfscanner.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.storage.dao.DocumentDao
import app.storage.dao.DocumentsTableImpl
import app.database.schema.ScannerDatabaseOpenCallback
import kotlin.reflect.KClass

class ScannerDatabase_Impl : ScannerDatabase() {
    /**
     * lazy makes every getScannerDao call return the same DocumentsTableImpl, which is built with
     * this database on the first call.
     */
    private val daoLazy = lazy { DocumentsTableImpl(this) }
  
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // The tracker watches "documents" and "pages" with no shadow tables or views.
        // clearAllTables names the same two tables, so a new table must be added in both places.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "documents", "pages")
    }
  
    override fun createOpenDelegate(): RoomOpenDelegate {
        return ScannerDatabaseOpenCallback(this)
    }
  
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The converters needed by DocumentDao come from DocumentsTableImpl and are keyed by the
        // DAO class.
        map[DocumentDao::class] = DocumentsTableImpl.getRequiredConverters()
        return map
    }
  
    override fun clearAllTables() = performClear(true, "documents", "pages")

    override fun getScannerDao(): DocumentDao {
        return daoLazy.value
    }

    /**
     * Public wrapper around Room's internalInitInvalidationTracker, so code outside this class can
     * start tracking on a given SQLiteConnection.
     */
    fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        const val VERSION = 0
    }
}
