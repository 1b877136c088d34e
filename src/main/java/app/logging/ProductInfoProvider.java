/*
 * Returns product info on request: invoke reads it from the Analytics2 singleton each time and
 * hands it back unchanged.
 */
package app.logging;

import analytics.Analytics2;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import services.ServiceContainer;

public final class ProductInfoProvider implements Ub.a_2 {
  @Override
  public final Object invoke() {
    ServiceContainer sharedServices = ApplicationDelegateBase.sharedServices;
    return Analytics2.getInstance().getProductInfo();
  }
}
