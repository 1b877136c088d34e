package app.di;

import color.DoubleTransform;

import composition.ChangeTracker;

import providers.Provider2;
import providers.Providers;

public final class ProviderFactory implements DoubleTransform {
    /**
     * Tracks the four flags in argument order, from first to fourth.
     */
    public static void applyFlags(ChangeTracker tracker, boolean first, boolean second, boolean third, boolean fourth) {
        tracker.track(first);
        tracker.track(second);
        tracker.track(third);
        tracker.track(fourth);
    }

    // sRGB transfer function: decodes a gamma-encoded component to linear light, keeping the sign.
    @Override
    public double toLinear(double d) {
        // The coefficients are 1/1.055, 0.055/1.055 and 1/12.92. For example, 0.5 becomes about
        // 0.214 and -0.5 becomes about -0.214.
        double abs = Math.abs(d);
        return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
    }

    /**
     * Each call wraps a new ServiceFactory, so separate calls do not share a cached value.
     */
    public static Provider2 createProvider(AppComponent appComponent, int i) {
        return Providers.doubleCheck(new AppComponent.ServiceFactory(appComponent, i));
    }
}
