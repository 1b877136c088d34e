package com.zenrolio.foundation.android.userinteraction.preference

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.R

class PreferencesRecyclerView : RecyclerView {

    private val clearAdapter = Runnable { super.setAdapter(null) }

    /**
     * A non-null adapter is attached at once and cancels a pending clear. A null adapter is applied
     * 300 ms later through postDelayed, so the current items stay bound until then.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        removeCallbacks(clearAdapter)
        if (adapter != null) {
            super.setAdapter(adapter)
        } else {
            // Clear the adapter after a short delay
            postDelayed(clearAdapter, 300)
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.recyclerViewStyle) : super(context, attrs, defStyleAttr) {
        isHorizontalScrollBarEnabled = false
    }
}
