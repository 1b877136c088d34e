/*
 * Purchase hooks: whether a product may be bought, plus notices when a purchase starts and
 * completes.
 */
package app.store;

import com.zenrolio.foundation.applicationmanagement.market.Product;

public interface StoreCallbacks {
  void onProductPurchased(Product product);

  void onPurchaseStarted(Product product);

  boolean canPurchase(Product product);
}
