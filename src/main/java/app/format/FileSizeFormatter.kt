package app.format

import android.content.Context

/**
 * Formats document sizes for display.
 */
interface FileSizeFormatter

/**
 * Holds the context the system size formatter needs.
 */
class FileSizeFormatterImpl(val context: Context) : FileSizeFormatter
