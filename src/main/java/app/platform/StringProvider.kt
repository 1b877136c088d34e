package app.platform

import androidx.annotation.StringRes

/**
 * Resolves string resources outside of a view.
 */
interface StringProvider {
    fun getString(@StringRes resId: Int, vararg params: Any): String

    fun getText(@StringRes resId: Int): CharSequence = getString(resId)
}
