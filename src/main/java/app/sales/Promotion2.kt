/*
 * Sealed set of sale promotions: three fixed sale days plus an arbitrary date range. The
 * promotions list holds only the three fixed ones, in order.
 */
package app.sales

import app.date.CalendarDate

sealed interface Promotion2 {

    data object November11 : Promotion2

    data object BlackFriday : Promotion2

    data object CyberMonday : Promotion2

    data class DateRange(val start: CalendarDate, val end: CalendarDate) : Promotion2

    companion object {
        val promotions = listOf<Promotion2>(November11, BlackFriday, CyberMonday)
    }
}
