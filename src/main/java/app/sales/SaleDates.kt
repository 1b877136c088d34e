/*
 * Derives sale periods from a Friday anchor in November of the year read when the object is first
 * initialized. Each period getter builds fresh anchor calendars, so calls never share mutated
 * Calendar state, and results are returned as CalendarDate pairs.
 */
package app.sales

import app.date.CalendarDate
import java.util.Calendar

internal object SaleDates {

    /**
     * Read once at object initialization and kept for the rest of the process.
     */
    val currentYear: Int

    init {
        val todayCal = Calendar.getInstance()
        todayCal.set(Calendar.HOUR_OF_DAY, 0)
        todayCal.set(Calendar.MINUTE, 0)
        todayCal.set(Calendar.SECOND, 0)
        todayCal.set(Calendar.MILLISECOND, 0)
        currentYear = todayCal.get(Calendar.YEAR)
    }

    // Last Friday of November of the current year
    private fun getAnchorCalendar(): Calendar {
        var anchorCalendar: Calendar

        anchorCalendar = Calendar.getInstance()
            .apply {
                set(Calendar.YEAR, currentYear)
                set(Calendar.MONTH, Calendar.NOVEMBER)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.WEEK_OF_MONTH, getActualMaximum(Calendar.WEEK_OF_MONTH))
                set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)

                // If the chosen week pushes the Friday out of November, whole weeks are subtracted
                // until the month is November again.
                while (get(Calendar.MONTH) > Calendar.NOVEMBER ||
                    get(Calendar.MONTH) < Calendar.NOVEMBER
                ) {
                    add(Calendar.WEEK_OF_MONTH, -1)
                }
            }
        return anchorCalendar
    }

    val shoppingPeriod: Period
        get() {
            // Start is four days before the anchor Friday, which is the Monday of that week. An
            // anchor on day 28 gives days 24 to 28 of November.
            val anchorCalendar = getAnchorCalendar()
            // CalendarDate months are 1-based, 11 is November
            val start = CalendarDate.of(
                year = anchorCalendar.get(Calendar.YEAR),
                month = 11,
                day = anchorCalendar.get(Calendar.DAY_OF_MONTH) - 4,
            )
            val end = CalendarDate.of(
                year = anchorCalendar.get(Calendar.YEAR),
                month = 11,
                day = anchorCalendar.get(Calendar.DAY_OF_MONTH),
            )

            return Period(
                startDate = start,
                endDate = end,
            )
        }

    val extendedShoppingPeriod: Period
        get() {
            // Two separate anchor calls are needed because add mutates the calendar; reusing one
            // would shift start and end together.
            val anchorCalendar = getAnchorCalendar()
                .also { calendar ->
                    calendar.add(Calendar.DAY_OF_MONTH, 3)
                }
            val start = getAnchorCalendar()
                .also { calendar ->
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }.let { calendar ->
                    CalendarDate.of(
                        year = calendar.get(Calendar.YEAR),
                        month = calendar.get(Calendar.MONTH) + 1,
                        day = calendar.get(Calendar.DAY_OF_MONTH),
                    )
                }
            // End is the anchor plus three days, so it can roll into December. An anchor on
            // November 28 gives start November 29 and end December 1. The month is taken from the
            // calendar plus one because Calendar months start at zero.
            val end = CalendarDate.of(
                year = anchorCalendar.get(Calendar.YEAR),
                month = anchorCalendar.get(Calendar.MONTH) + 1,
                day = anchorCalendar.get(Calendar.DAY_OF_MONTH),
            )

            return Period(
                startDate = start,
                endDate = end,
            )
        }

    data class Period(val startDate: CalendarDate, val endDate: CalendarDate)
}
