/*
 * Room database base class whose single accessor returns a DocumentDao.
 */
package com.zenrolio.pdfscanner.database

import androidx.room.RoomDatabase
import app.storage.dao.DocumentDao

abstract class ScannerDatabase : RoomDatabase() {
    abstract fun getScannerDao(): DocumentDao
}
