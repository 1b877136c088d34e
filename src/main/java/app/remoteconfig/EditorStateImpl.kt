/*
 * Keeps the crop and edit session's state in memory: the current file, page index, crop mode and
 * edit mode. Each value sits in its own MutableStateFlow and is read through a read-only view.
 * Setters replace the value with update, and getters return the flow's current value, so a get
 * after a set sees the new value.
 */
package app.remoteconfig

import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.io.File

class EditorStateImpl : CropEditHost {

    /**
     * Starts at File("") until setFile is called.
     */
    private val fileState = MutableStateFlow(File(""))

    override fun getFile(): File = fileFlow.value

    override fun setFile(file: File) {
        fileState.update { file }
    }

    private val fileFlow = fileState.asStateFlow()

    /**
     * Starts at 0; it is the only value also exposed as a flow, through getPageState.
     */
    private val pageIndexState = MutableStateFlow(0)

    override fun getPageIndex(): Int = pageIndexFlow.value

    override fun setPageIndex(i: Int) {
        pageIndexState.update { i }
    }

    private val pageIndexFlow = pageIndexState.asStateFlow()

    /**
     * Exposes the read-only flow, so observers can watch the page index but not change it.
     */
    override fun getPageState(): StateFlow<Int> = pageIndexFlow

    /**
     * Until setCropMode is called, the crop mode is CropMode.NewDocument.
     */
    private val cropModeState = MutableStateFlow<CropMode>(CropMode.NewDocument)

    override fun getCropMode(): CropMode = cropModeFlow.value

    private val cropModeFlow = cropModeState.asStateFlow()

    override fun setCropMode(mode: CropMode) {
        cropModeState.update { mode }
    }

    /**
     * Until setEditMode is called, the edit mode is EditMode.NewDocument(0L).
     */
    private val editModeState = MutableStateFlow<EditMode>(EditMode.NewDocument(0L))

    override fun setEditMode(mode: EditMode) {
        editModeState.update { mode }
    }

    override fun getEditMode(): EditMode = editModeFlow.value

    private val editModeFlow = editModeState.asStateFlow()
}
