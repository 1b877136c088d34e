package pricing

import java.math.BigDecimal
import java.math.RoundingMode

private val amountPattern = Regex("\\d(?:[\\d.,\\s\\u00A0\\u202F]*\\d)?")

/**
 * Writes [value] the way the store wrote [displayPrice] (for example "$9.99" or "9,99 €"): same
 * currency text around it, same decimal separator and number of decimals. [priceMicros] is the
 * store price the value was derived from; it only has to be positive. Returns null when the
 * display price holds no amount or the value is not a finite non-negative number.
 */
fun formatPrice(value: Double, priceMicros: Long, displayPrice: String): String? {
    if (value.isNaN() || value.isInfinite() || value < 0 || priceMicros <= 0) {
        return null
    }
    val match = amountPattern.find(displayPrice) ?: return null
    val amount = match.value
    // A separator followed by one or two final digits is the decimal separator.
    val lastSeparator = amount.indexOfLast { it == '.' || it == ',' }
    val decimals = if (lastSeparator >= 0 && amount.length - lastSeparator - 1 in 1..2) {
        amount.length - lastSeparator - 1
    } else {
        0
    }
    val decimalSeparator = if (decimals > 0) amount[lastSeparator] else '.'
    val rounded = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
    val formatted = if (decimals > 0) rounded.replace('.', decimalSeparator) else rounded
    return displayPrice.replaceRange(match.range, formatted)
}
