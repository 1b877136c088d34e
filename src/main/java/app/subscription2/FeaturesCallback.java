/*
 * Receives the updated list of Feature items when they change.
 */
package app.subscription2;

import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature;

import java.util.List;

public interface FeaturesCallback {

    void onFeaturesChanged(List<Feature> features);
}
