/*
 * Parcelable contract, so implementations can travel through Android Bundles or Intents while
 * exposing their Product.Purchase.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcelable;

import com.zenrolio.foundation.applicationmanagement.market.Product;

public interface ProductWithDiscount extends Parcelable {
    public Product.Purchase getPurchase();
}
