package app.edit


class BackPressOrBannerHandler(private val owner: Any, private val kind: Int) :
    Function1<@ParameterName(name = "p0") Any?, Any?> {

    /**
     * kind decides which owner type is expected; an owner of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = owner as EditFragment
                fragment.viewModel.onBackPressed()
                Unit
            }

            // The other kind drew an in-house ad banner through ad-SDK internals that are not part
            // of the build.
            else -> Unit
        }
    }
}
