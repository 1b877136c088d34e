package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows its text with the system's own emoji, without the EmojiCompat
 * replacement that AppCompat text views apply.
 */
open class NoEmojiSupportTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isEmojiCompatEnabled = false
    }
}
