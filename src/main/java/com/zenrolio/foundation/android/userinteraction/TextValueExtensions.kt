/*
 * Turns each TextValue case into a CharSequence for a given Context, with Empty giving an empty
 * string, and sets it on a TextView.
 */
package com.zenrolio.foundation.android.userinteraction

import android.content.Context
import android.widget.TextView

public fun TextValue.resolveText(context: Context): CharSequence = when (this) {
    is TextValue.Empty -> ""
    is TextValue.Formatted<*> -> context.getString(resId, *args)
    is TextValue.Res -> context.getText(resId)
    is TextValue.Raw -> text
}

public fun TextView.setTextValue(textValue: TextValue) {
    text = textValue.resolveText(context)
}
