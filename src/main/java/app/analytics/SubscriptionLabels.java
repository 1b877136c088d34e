/*
 * Turns subscription configuration into short string labels. layoutName and priceLayoutName both
 * send an Orientation through the shared WhenMappings table, which maps ordinal 0 to branch 1 and
 * ordinal 1 to branch 2 and leaves any other slot at 0. Missing configuration gives "" or "false"
 * rather than an error. layoutName and promotionName, however, throw NoWhenBranchMatchedException
 * for a value they have no label for.
 */
package app.analytics;

import app.subscription.FeaturesConfigProvider;
import app.subscription.InstallmentPriceDisplay;
import app.subscription.Orientation;
import app.subscription.ProductsOffer;

import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType;
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionLabels {

    public static String layoutName(SubscriptionType subscriptionType) {
        FeaturesConfig featuresConfig = null;
        // Only a type that also implements FeaturesConfigProvider can supply an orientation; any
        // other type, or a null config or orientation, gives "". Ordinal 0 gives "list" and
        // ordinal 1 gives "carousel".
        FeaturesConfigProvider provider = subscriptionType instanceof FeaturesConfigProvider ? (FeaturesConfigProvider) subscriptionType : null;
        if (provider != null) {
            featuresConfig = provider.getFeaturesConfig();
        }
        Orientation orientation = featuresConfig != null ? featuresConfig.orientation : null;
        if (orientation == null) {
            return "";
        }
        int mapped = WhenMappings.$EnumSwitchMapping$0[orientation.ordinal()];
        if (mapped == 1) {
            return "list";
        }
        if (mapped == 2) {
            return "carousel";
        }
        // Reached for slot 0, which is an orientation ordinal the table does not map.
        throw new NoWhenBranchMatchedException();
    }

    public static String priceLayoutName(SubscriptionType subscriptionType) {
        ProductsConfig productsConfig = subscriptionType.getProductsConfig();
        ProductsOffer productsOffer = null;
        // The products config counts only when it is a ProductsOffer; ordinal 0 then gives
        // "price_list" and ordinal 1 gives "price_tiles".
        if (!(productsConfig instanceof ProductsOffer)) {
            productsConfig = null;
        }
        if (productsConfig != null) {
            productsOffer = (ProductsOffer) productsConfig;
        }
        Orientation orientation = productsOffer != null ? productsOffer.getOrientation() : null;
        if (orientation == null) {
            return "";
        }
        int mapped = WhenMappings.$EnumSwitchMapping$0[orientation.ordinal()];
        if (mapped == 1) {
            return "price_list";
        }
        if (mapped == 2) {
            return "price_tiles";
        }
        // Unlike layoutName, an unmapped orientation gives "" here instead of throwing.
        return "";
    }

    public static String hasTrialProducts(SubscriptionType subscriptionType) {
        ProductsConfig productsConfig = subscriptionType.getProductsConfig();
        InstallmentPriceDisplay installmentPriceDisplay = null;
        if (!(productsConfig instanceof InstallmentPriceDisplay)) {
            productsConfig = null;
        }
        if (productsConfig != null) {
            installmentPriceDisplay = (InstallmentPriceDisplay) productsConfig;
        }
        TrialProducts trialProducts = installmentPriceDisplay != null ? installmentPriceDisplay.getTrialProducts() : null;
        // Returns the text "true" or "false", not a boolean. It is "true" only when the config is
        // an InstallmentPriceDisplay whose trial products are non-null.
        return String.valueOf(trialProducts != null);
    }

    public static String promotionName(Promotion promotion) {
        if (promotion instanceof Promotion.BestOffer) {
            return "best_offer";
        }
        if (promotion instanceof Promotion.Discount) {
            return "save%";
        }
        if (promotion instanceof Promotion.Popular) {
            return "popular";
        }
        // instanceof is false for null, so a null promotion fails the three checks above and lands
        // here. A non-null subclass other than those three reaches the throw.
        if (promotion == null) {
            return "no";
        }
        throw new NoWhenBranchMatchedException();
    }

    // Maps Orientation ordinals to the branch numbers used above.
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[Orientation.values().length];
            // If the constant lookup throws NoSuchFieldError, the slot stays 0, which both lookup
            // methods treat as no match.
            try {
                Orientation orientation = Orientation.VERTICAL;
                mapping[0] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                Orientation orientation = Orientation.VERTICAL;
                mapping[1] = 2;
            } catch (NoSuchFieldError e) {
            }
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
