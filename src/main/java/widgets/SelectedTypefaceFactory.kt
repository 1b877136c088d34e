package widgets

import android.graphics.Typeface

/**
 * Makes the typeface of a selected label: the default family in bold.
 */
class SelectedTypefaceFactory : () -> Typeface {
    override fun invoke(): Typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
}
