package com.zenrolio.foundation.android.advertising.banner

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Debug overlay over the banner: what the banner is doing now (requesting, failed, showing which
 * provider).
 */
internal class StatusView(context: Context) : AppCompatTextView(context) {
    enum class Status {
        REQUESTING,
        FAILED,
        SHOWING,
    }

    init {
        gravity = Gravity.TOP or Gravity.END
        setTextColor(Color.RED)
        textSize = 10f
        isClickable = false
    }

    fun setStatus(status: Status, detail: String?) {
        text = if (detail.isNullOrEmpty()) status.name else "${status.name}: $detail"
    }
}
