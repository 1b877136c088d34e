/*
 * StoreCallbacks that ignores purchase start and completion and always answers false from
 * canPurchase, so no product counts as purchasable.
 */
package app.store;

import com.zenrolio.foundation.applicationmanagement.market.Product;

public class NoOpStoreCallbacks implements StoreCallbacks {
  @Override
  public final void onPurchaseStarted(Product product) {
  }

  @Override
  public final void onProductPurchased(Product product) {
  }

  @Override
  public final boolean canPurchase(Product product) {
    return false;
  }
}
