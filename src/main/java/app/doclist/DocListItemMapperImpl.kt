package app.doclist

import app.format.DocListDateFormatter
import app.format.FileSizeFormatter
import app.platform.StringProvider

/**
 * DocListSectionerImpl casts to this type to read these formatter fields.
 */
class DocListItemMapperImpl(
    val docListDateFormatter: DocListDateFormatter,
    val stringProvider: StringProvider,
    val fileSizeFormatter: FileSizeFormatter,
) : DocListItemMapper
