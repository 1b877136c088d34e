/*
 * Command asking the UI to import a file of the given MIME type. Two commands are equal when their
 * MIME types are equal, and equal commands hash alike.
 */
package app.list

import com.zenrolio.pdfscanner.commons.ui.base.events.Command as ViewAction
import app.core.utils.MimeType

/**
 * It implements the Command type rather than the Route type that ScreenEffect uses.
 */
internal class ImportFileEffect(val mimeType: MimeType) : ViewAction {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImportFileEffect) {
            return false
        }
        val mimeType = this.mimeType
        val that = other.mimeType
        if (mimeType != that) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return mimeType.hashCode()
    }

    public override fun toString(): String {
        // The printed name is ImportFile, without the Effect suffix.
        return "ImportFile(mimeType=$mimeType)"
    }
}
