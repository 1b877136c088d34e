package app.filters

import app.command.ViewCommand
import java.io.File

/**
 * Command telling the view to load the image in file; equal files give equal commands.
 */
data class LoadImage(val file: File) : ViewCommand
