package font

/**
 * Weights a typeface is shown in (CSS weights: 400 regular, 600 semi-bold).
 */
enum class FontFamilies(val weight: Int) {
    DEFAULT(400),
    ProximaNovaSemiBold(600),
}
