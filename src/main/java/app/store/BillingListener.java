/*
 * Billing callbacks for loaded SKUs and for purchase start and finish; the product update and
 * removal hooks default to doing nothing.
 */
package app.store;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;

public interface BillingListener {
  void onSkusLoaded(List<Sku> skus);

  void onPurchaseFinished(ErrorType error, String productId, boolean isFreeTrial);

  default void onProductUpdated(Product product) {
  }

  default void onProductRemoved(Product product) {
  }

  void onPurchaseStarted(Product item);
}
