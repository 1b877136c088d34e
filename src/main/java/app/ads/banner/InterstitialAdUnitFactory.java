package app.ads.banner;

import adstatus.AdStatusListener;

import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnitFactory;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAdLoader;

/**
 * Builds ad units for an InterstitialAdLoader that is passed in as an untyped holder.
 */
public final class InterstitialAdUnitFactory implements ContentAdUnitFactory {
    public final Object holder;

    public InterstitialAdUnitFactory(Object holder) {
        this.holder = holder;
    }

    @Override
    public Object create() {
        // holder must be an InterstitialAdLoader; any other type throws ClassCastException in both
        // create methods.
        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) this.holder;
        ContentAdUnit createAdUnit = interstitialAdLoader.placement.createAdUnit(interstitialAdLoader.adRequest, interstitialAdLoader.readyNotifier);
        // Each new unit reports status through a listener built on the same placement that created
        // it.
        createAdUnit.setAdStatusListener(new AdStatusListener(interstitialAdLoader.placement));
        return createAdUnit;
    }

    @Override
    public Object createStatic() {
        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) this.holder;
        // Static units get no status listener, unlike those from create().
        return (InterstitialAdUnit) interstitialAdLoader.placement.createStaticAdUnit(interstitialAdLoader.readyNotifier);
    }
}
