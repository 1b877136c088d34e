/*
 * Resolves a string resource through the given Context and formats it with any supplied arguments.
 */
package app.platform

import android.content.Context
import androidx.annotation.StringRes

class StringResolver(val context: Context) : StringProvider {
    override fun getString(@StringRes resId: Int, vararg params: Any): String =
        context.getString(resId, *params)
}
