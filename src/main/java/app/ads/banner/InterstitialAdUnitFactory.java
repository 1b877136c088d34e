package app.ads.banner;

/**
 * Holds the banner activity for the privacy-options form's dismissal handler
 * (app.consent.FormDismissedListener). R8 had merged an interstitial ad-unit factory of the loader
 * into this class; the loader now makes its units itself, so that role is left out.
 */
public final class InterstitialAdUnitFactory {
    public final Object holder;

    public InterstitialAdUnitFactory(Object holder) {
        this.holder = holder;
    }
}
