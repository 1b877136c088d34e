/*
 * Returns every pages row whose document_id matches, sorted by page number ascending, each turned
 * into a Page. Unlike the document queries it steps the statement only once over all rows, with no
 * second pass or reset. Each row goes through the same conversions: Long to Int narrowing, Double
 * to Float for rotation, and four text columns parsed by the DocumentsTableImpl converter into the
 * corners of a CropArea. An empty result gives an empty list, and the statement is closed in
 * finally.
 */
package app.storage.dao

import android.graphics.PointF
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.document.CropArea
import app.document.Page

class PagesByDocumentIdQuery(@JvmField val documentId: Long, @JvmField val database: DocumentsTableImpl) : Function1<SQLiteConnection, List<Page>> {
    override fun invoke(_connection: SQLiteConnection): List<Page> {
        val _columnIndexOfRowid: Int
        val _columnIndexOfId: Int
        val _columnIndexOfDocumentId: Int
        val _columnIndexOfNumber: Int
        val _columnIndexOfOriginalImagePath: Int
        val _columnIndexOfCroppedImagePath: Int
        val _columnIndexOfFilteredImagePath: Int
        val _columnIndexOfFilter: Int
        val _columnIndexOfRotation: Int
        val _columnIndexOfDetectStatus: Int
        val _columnIndexOfCropTopLeft: Int
        val _columnIndexOfCropTopRight: Int
        val _columnIndexOfCropBottomRight: Int
        val _columnIndexOfCropBottomLeft: Int
        val _stmt: SQLiteStatement = _connection.prepare("""
        SELECT * FROM pages 
        WHERE document_id = ?
        ORDER BY number ASC
        """)
        try {
            var _argIndex = 1
            // Bound to the single placeholder, so only this document's pages come back; a document
            // with no pages yields an empty list.
            _stmt.bindLong(_argIndex, documentId)
            // Column indices are resolved once before the loop and reused for each row; a missing
            // column name throws before any row is read.
            _columnIndexOfRowid = getColumnIndexOrThrow(_stmt, "rowid")
            _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            _columnIndexOfDocumentId = getColumnIndexOrThrow(_stmt, "document_id")
            _columnIndexOfNumber = getColumnIndexOrThrow(_stmt, "number")
            _columnIndexOfOriginalImagePath = getColumnIndexOrThrow(_stmt, "original_image_path")
            _columnIndexOfCroppedImagePath = getColumnIndexOrThrow(_stmt, "cropped_image_path")
            _columnIndexOfFilteredImagePath = getColumnIndexOrThrow(_stmt, "filtered_image_path")
            _columnIndexOfFilter = getColumnIndexOrThrow(_stmt, "filter")
            _columnIndexOfRotation = getColumnIndexOrThrow(_stmt, "rotation")
            _columnIndexOfDetectStatus = getColumnIndexOrThrow(_stmt, "detect_status")
            _columnIndexOfCropTopLeft = getColumnIndexOrThrow(_stmt, "crop_top_left")
            _columnIndexOfCropTopRight = getColumnIndexOrThrow(_stmt, "crop_top_right")
            _columnIndexOfCropBottomRight = getColumnIndexOrThrow(_stmt, "crop_bottom_right")
            _columnIndexOfCropBottomLeft = getColumnIndexOrThrow(_stmt, "crop_bottom_left")
            val _result: MutableList<Page>
            _result = ArrayList<Page>()
            // Rows arrive in ascending number order and are appended in turn, so the list keeps
            // that order; rows with equal number come back in whatever order SQLite returns them.
            while (_stmt.step()) {
                val _item: Page
                val _tmpRowid: Long
                _tmpRowid = _stmt.getLong(_columnIndexOfRowid)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDocumentId: Long
                _tmpDocumentId = _stmt.getLong(_columnIndexOfDocumentId)
                val _tmpNumber: Int
                // Narrowed with toInt, which keeps only the low 32 bits of the stored value.
                _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
                val _tmpOriginalImagePath: String
                _tmpOriginalImagePath = _stmt.getText(_columnIndexOfOriginalImagePath)
                val _tmpCroppedImagePath: String
                _tmpCroppedImagePath = _stmt.getText(_columnIndexOfCroppedImagePath)
                val _tmpFilteredImagePath: String
                _tmpFilteredImagePath = _stmt.getText(_columnIndexOfFilteredImagePath)
                val _tmpFilter: Int
                _tmpFilter = _stmt.getLong(_columnIndexOfFilter).toInt()
                val _tmpRotation: Float
                // Rotation is stored as a double and narrowed to Float, so 90.0 reads back as
                // 90.0f.
                _tmpRotation = _stmt.getDouble(_columnIndexOfRotation).toFloat()
                val _tmpDetectStatus: Int
                _tmpDetectStatus = _stmt.getLong(_columnIndexOfDetectStatus).toInt()
                val _tmpCropArea: CropArea
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfCropTopLeft)
                val _tmp_1: PointF
                // The corner text is parsed by the shared converter; the four results fill
                // CropArea as top-left, top-right, bottom-right, bottom-left.
                _tmp_1 = database.converter.fromString(_tmp)
                val _tmp_2: PointF
                _tmp_2 = database.converter.fromString(_stmt.getText(_columnIndexOfCropTopRight))
                val _tmp_3: PointF
                _tmp_3 = database.converter.fromString(_stmt.getText(_columnIndexOfCropBottomRight))
                val _tmp_4: PointF
                _tmp_4 = database.converter.fromString(_stmt.getText(_columnIndexOfCropBottomLeft))
                _tmpCropArea = CropArea(_tmp_1,_tmp_2,_tmp_3,_tmp_4)
                _item = Page(rowid = _tmpRowid,id = _tmpId,documentId = _tmpDocumentId,number = _tmpNumber,originalImagePath = _tmpOriginalImagePath,croppedImagePath = _tmpCroppedImagePath,filteredImagePath = _tmpFilteredImagePath,filter = _tmpFilter,rotation = _tmpRotation,detectStatus = _tmpDetectStatus,cropArea = _tmpCropArea)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
