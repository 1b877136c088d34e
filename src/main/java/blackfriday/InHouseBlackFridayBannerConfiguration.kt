/*
 * Picks which Black Friday sales-period banner to show today from an ordered list of
 * configurations. A debug switch can force the last configuration to appear, with new dates set
 * around the current day. Otherwise, each configuration's promotion is turned into start and end
 * dates, taken from SaleDates or from its own range, and checked against today. The first match in
 * list order wins, and an empty list or no match gives null.
 */
package blackfriday

import app.date.CalendarDate
import app.sales.Promotion2
import app.sales.SaleDates
import com.zenrolio.foundation.android.debug.DebugMenu
import java.util.Calendar

data class InHouseBlackFridayBannerConfiguration(
    val salesPeriodConfigurations: List<BlackFridaySalesPeriodConfiguration>
) {
    fun getActiveSalesPeriodConfiguration(): BlackFridaySalesPeriodConfiguration? {
        // The debug path needs a non-empty list because it reads the last element; with an empty
        // list the normal search below also yields null.
        return if (DebugMenu.isEnabled() && DebugMenu.forceBlackFridayBanner && salesPeriodConfigurations.isNotEmpty()) {
            val lastConfiguration = salesPeriodConfigurations.last() // returns last element from configurations list
            val past = Calendar.getInstance() // Initializing a calendar instance
            past.add(Calendar.DAY_OF_YEAR, -10) // adding -10 no. of days to calendar instance
            // The forced copy spans from 10 days before now to 10 days after, so it is active on
            // the day it is built; built on the 15th of a month, it runs from the 5th to the 25th.
            val salesPeriod = Promotion2.DateRange(
                start = CalendarDate(past), // start date - created CalendarDate object for "past" day of year
                end = CalendarDate(Calendar.getInstance().also {
                    calendar ->
                    calendar.add(Calendar.DAY_OF_YEAR, 10) // end date - added 10 no. of days with current date of year
                })
            )
            // Every field except the sales period is copied from the last configuration into the
            // new instance.
            val (_, iconResId, textResId, discount, backgroundGradientColors, backgroundGradientPositions, blackFridayTextGradientColors, blackFridayTextGradientPositions, discountTextColor, discountTextBackgroundGradientColors, discountTextBackgroundGradientPositions) = lastConfiguration
            BlackFridaySalesPeriodConfiguration(
                salesPeriod = salesPeriod,
                iconResId = iconResId,
                textResId = textResId,
                discount = discount,
                backgroundGradientColors = backgroundGradientColors,
                backgroundGradientPositions = backgroundGradientPositions,
                blackFridayTextGradientColors,
                blackFridayTextGradientPositions,
                discountTextColor,
                discountTextBackgroundGradientColors,
                discountTextBackgroundGradientPositions
            )
        } else {
            // Otherwise return the first configuration whose sales period includes today, if any
            val today = CalendarDate(Calendar.getInstance().apply {
                // The time of day is cleared so that today is compared as a date at midnight, not
                // as the current moment.
                this.set(Calendar.HOUR_OF_DAY, 0)
                this.set(Calendar.MINUTE, 0)
                this.set(Calendar.SECOND, 0)
                this.set(Calendar.MILLISECOND, 0)
            })

            for (configuration in salesPeriodConfigurations) {
                val promotion = configuration.salesPeriod
                val promotionStartDate = when (promotion) {
                    is Promotion2.November11 -> {
                        // November11 uses a fixed window from 7 to 11 November of
                        // SaleDates.currentYear.
                        val year = SaleDates.currentYear
                        val startDate = CalendarDate.of(year, 11, 7)
                        val endDate = CalendarDate.of(year, 11, 11)
                        SaleDates.Period(startDate, endDate).startDate
                    }
                    is Promotion2.BlackFriday -> SaleDates.shoppingPeriod.startDate
                    is Promotion2.CyberMonday -> SaleDates.extendedShoppingPeriod.startDate
                    is Promotion2.DateRange -> promotion.start
                }

                // Both checks use <=, so the period includes its start and end dates; for example,
                // a today equal to the start date is accepted.
                if (promotionStartDate.calendar <= today.calendar) {
                    val endDate = when (val salesPeriod = configuration.salesPeriod) {
                        is Promotion2.November11 -> {
                            val year = SaleDates.currentYear
                            val startDate = CalendarDate.of(year, 11, 7)
                            val endDate = CalendarDate.of(year, 11, 11)
                            SaleDates.Period(startDate, endDate).endDate
                        }

                        is Promotion2.BlackFriday -> SaleDates.shoppingPeriod.endDate
                        is Promotion2.CyberMonday -> SaleDates.extendedShoppingPeriod.endDate
                        is Promotion2.DateRange -> salesPeriod.end
                    }

                    if (today.calendar <= endDate.calendar) {
                        return configuration
                    }
                }
            }
            null
        }
    }
}
