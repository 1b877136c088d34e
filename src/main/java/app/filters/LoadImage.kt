/*
 * A command that carries the file of an image to load.
 */
package app.filters

import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import java.io.File

data class LoadImage(val file: File) : Command
