package preview

import app.model.Document
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState
import java.io.File
import pagerstate.PagerUiStateFactory

/**
 * The preview shows the document's PDF file, one page per document page.
 */
class PreviewUiStateFactory : PagerUiStateFactory {
    override fun create(document: Document): PagerUiState =
        PagerUiState.Loaded(File(document.filePath), document.pages.size)
}
