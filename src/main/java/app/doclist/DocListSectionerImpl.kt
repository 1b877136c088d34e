/*
 * Turns documents into list items grouped by the calendar day they were created on, in the system
 * time zone. groupByDate buckets documents by day, then emits each bucket's items in input order,
 * and only the first item of each day carries a date label. Item text is built here from the
 * mapper's formatter and string-provider fields rather than through mapper methods.
 */
package app.doclist

import android.text.format.Formatter
import app.format.DateStringFormatter
import app.format.FileSizeFormatterImpl
import app.listing.DocListItem
import app.model.Document
import app.platform.StringResolver
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.format.FormatStyle

class DocListSectionerImpl(
    private val docListItemMapper: DocListItemMapper,
) : DocListSectioner {

    override fun groupByDate(documents: List<Document>): List<DocListItem.DocItem> {
        // mutableMapOf keeps insertion order, so days follow their first document and are not
        // sorted; e.g. inputs A(Mon), B(Tue), C(Mon) give items A, C, B, with A and B labeled.
        val map: MutableMap<LocalDate, MutableList<Document>> = mutableMapOf()
        documents.forEach { document ->
            val date = LocalDateTime.ofInstant(document.dateCreated, ZoneId.systemDefault())
                .toLocalDate()
            if (date !in map) {
                map[date] = mutableListOf()
            }
            map[date]!!.add(document)
        }

        val documentsItems = mutableListOf<DocListItem.DocItem>()

        map.values.forEach { documents ->
            documentsItems.addAll(
                documents.mapIndexed { i, document ->
                    // Only the first document of a day carries the date label.
                    val isFirst = i == 0
                    // Requires the mapper to be a DocListItemMapperImpl, with a StringResolver
                    // string provider and a FileSizeFormatterImpl, because their fields are read
                    // directly; any other implementation throws ClassCastException.
                    val mapper = docListItemMapper as DocListItemMapperImpl
                    // The thumbnail is the first page's filtered image, so each document needs at
                    // least one page; the subtitle is a plural page-count string chosen and filled
                    // with the page count, then ", " and the short file size.
                    DocListItem.DocItem(
                        document.id,
                        File(document.pages.first().filteredImagePath),
                        document.name,
                        (mapper.stringProvider as StringResolver).context.resources.getQuantityString(
                            2131820547,
                            document.pages.size,
                            document.pages.size,
                        ) + ", " + Formatter.formatShortFileSize(
                            (mapper.fileSizeFormatter as FileSizeFormatterImpl).context,
                            document.size,
                        ),
                        when (isFirst) {
                            true -> {
                                val instant = document.dateCreated
                                val stringProvider = mapper.docListDateFormatter.stringProvider
                                // A day equal to today or to yesterday gets its own resource
                                // string; any earlier or later day gets a medium-style localized
                                // date.
                                if (LocalDate.now()
                                        .isEqual(LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate())
                                ) {
                                    (stringProvider as StringResolver).getString(2131952285)
                                } else if (LocalDate.now().minusDays(1L)
                                        .isEqual(LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate())
                                ) {
                                    (stringProvider as StringResolver).getString(2131952289)
                                } else {
                                    // Uses the system zone's offset at the current instant, with
                                    // digits from the default locale.
                                    val offset: ZoneOffset = ZoneId.systemDefault().rules.getOffset(Instant.now())
                                    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                                        .withDecimalStyle(DecimalStyle.ofDefaultLocale())
                                    formatter.format(LocalDateTime.ofInstant(instant, offset))
                                }
                            }
                            else -> ""
                        },
                        isFirst,
                    )
                },
            )
        }

        return documentsItems
    }
}
