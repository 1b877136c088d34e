/*
 * Wraps a java.util.Calendar as a comparable date value. Ordering follows the calendar's instant,
 * while equality and hashing delegate to Calendar. The factory builds midnight in the default time
 * zone, so dates made the same way compare by day.
 */
package app.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarDate(val calendar: Calendar) : Comparable<CalendarDate> {
    override fun compareTo(other: CalendarDate): Int {
        return calendar.compareTo(other.calendar)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is CalendarDate) return false
        // Calendar.equals also compares settings such as time zone and leniency, so two dates
        // whose compareTo returns 0 can still be unequal if they were built from differently
        // configured calendars.
        return calendar == other.calendar
    }

    override fun hashCode(): Int {
        return calendar.hashCode()
    }

    override fun toString(): String {
        // Formats in the default time zone, which is the zone of calendars made by of().
        // Locale.ROOT keeps the output independent of the device locale.
        return SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ROOT
        ).format(Date(calendar.timeInMillis))
    }

    companion object {
        fun of(year: Int, month: Int, day: Int): CalendarDate {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            // month is 1-based here and is converted to Calendar's 0-based field, so of(2024, 3,
            // 5) sets MONTH to 2.
            calendar.set(Calendar.MONTH, month - 1)
            // The default calendar is lenient, so an out-of-range day rolls over: of(2024, 2, 30)
            // yields 2024-03-01.
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return CalendarDate(calendar)
        }
    }
}
