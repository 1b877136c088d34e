package listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity

/**
 * Opens the remove-ads purchase screen with the application's purchase config.
 */
class RemoveAdsClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        var current: Context = context
        // A view's context may wrap the activity (for example a theme wrapper).
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext
        }
        PurchaseActivity.launch(current as Activity, null)
    }
}
