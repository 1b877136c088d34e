package font

/** Weights a plan text is shown in (CSS weights). */
enum class FontWeight(val weight: Int) {
    Regular(400),
    Medium(500),
    SemiBold(600),
}
