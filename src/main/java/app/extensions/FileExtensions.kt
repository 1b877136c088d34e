package app.extensions

import app.files.FileUtils
import java.io.File

fun File.deleteFile(): Boolean = FileUtils.deleteFile(this)
