package formatting

import java.text.NumberFormat

/** The number written the way the user's locale writes it. */
fun Int.format(): String = NumberFormat.getIntegerInstance().format(this)
