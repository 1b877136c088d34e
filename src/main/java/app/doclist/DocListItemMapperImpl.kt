/*
 * Holds the date formatter, string provider and file-size formatter as public fields that
 * DocListSectionerImpl reads directly.
 */
package app.doclist

import app.format.DateStringFormatter
import app.format.FileSizeFormatter
import app.platform.StringProvider

internal class DocListItemMapperImpl(
    val docListDateFormatter: DateStringFormatter,
    val stringProvider: StringProvider,
    val fileSizeFormatter: FileSizeFormatter,
) : DocListItemMapper
