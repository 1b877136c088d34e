/*
 * Command that has the crop view show a file with this rotation and filter.
 */
package app.pages

import app.model.ImageFilter
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import java.io.File

data class LoadImage(
    val file: File,
    val rotation: Float,
    val filter: ImageFilter,
) : Command
