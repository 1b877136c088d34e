/*
 * A drawer text item whose visibility follows the remove-ads state reported by the purchase
 * client's in-house configuration, and whose clicks go to a RemoveAdsClickListener. Visibility is
 * read again on each attach. It is also refreshed on product removal, product update and purchase
 * start, through a billing listener registered against the view tree's lifecycle owner.
 */
package com.zenrolio.foundation.android.userinteraction.drawer

import listeners.RemoveAdsClickListener
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.store.BillingListener
import app.store.ErrorType
import app.store.Sku
import app.store2.PurchaseClient
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem
import com.zenrolio.foundation.applicationmanagement.market.Product

public class RemoveAdsDrawerListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : DrawerTextItem(context, attrs, defStyleAttr) {

    init {
        setOnClickListener(RemoveAdsClickListener(context))
    }

    public fun refreshVisibility() {
        isVisible = PurchaseClient.getInstance().inHouseConfiguration.isRemoveAdsActive()
    }

    /**
     * If the view tree has no lifecycle owner, no listener is registered, and visibility then
     * changes only on the next attach or on an explicit refreshVisibility call.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshVisibility()

        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        PurchaseClient.getInstance().addListener(
            lifecycleOwner,
            object : BillingListener {
                // Loaded SKUs and finished purchases leave visibility as it is.
                override fun onSkusLoaded(products: List<Sku>) = Unit

                override fun onProductRemoved(product: Product) = refreshVisibility()

                override fun onProductUpdated(product: Product) = refreshVisibility()

                override fun onPurchaseStarted(item: Product) = refreshVisibility()

                override fun onPurchaseFinished(
                    finishType: ErrorType,
                    extra: String?,
                    flag: Boolean,
                ) = Unit
            },
        )
    }
}
