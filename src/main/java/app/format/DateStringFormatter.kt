/*
 * Declares a DateFormatter constructed from a date format provider and a string provider.
 */
package app.format

import app.platform.DateFormatProvider
import app.platform.StringProvider

internal class DateStringFormatter(
    dateFormatProvider: DateFormatProvider,
    val stringProvider: StringProvider
) : DateFormatter
