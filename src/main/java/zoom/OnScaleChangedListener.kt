package zoom

/**
 * Told the new scale each time a zoom view's scale changes (1.0 = not zoomed).
 */
fun interface OnScaleChangedListener {
    fun onScaleChanged(scale: Float)
}
