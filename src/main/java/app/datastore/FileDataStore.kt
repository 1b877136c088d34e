package app.datastore

import app.scan.Document
import java.io.File

/**
 * Files of stored documents: page images and PDFs on external storage.
 */
interface FileDataStore {
    fun copyFile(from: File, destination: File)

    fun deleteDocumentFiles(document: Document)

    fun clearBackup()

    fun getOriginalsFile(): File

    fun getCroppedFile(): File

    fun getFilteredFile(): File

    fun getPdfFile(name: String): File
}
