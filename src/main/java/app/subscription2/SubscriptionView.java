/*
 * A view contract that receives a features callback and a plan elevation action.
 */
package app.subscription2;

import app.storage.dao.MultiActionCallback;
import app.subscription.ElevationUpdateAction;

public interface SubscriptionView {

    void setFeatures(MultiActionCallback multiActionCallback);

    void setPlan(ElevationUpdateAction elevationUpdateAction);
}
