package timing

/** The wall-clock time in milliseconds. */
fun timestamp(): Long = System.currentTimeMillis()
