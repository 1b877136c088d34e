package com.zenrolio.foundation.advertising.admob.banner;

import math.DimensionUtils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class PixelConverter implements SuccessContinuation {

    @Override
    public Task then(Object obj) {
        return FirebaseRemoteConfig.c((ConfigContainer) obj);
    }

    /**
     * Uses system display metrics, so app-level configuration overrides are not applied; the
     * result is rounded. For example, 8 dp at density 2.0 gives 16 pixels.
     */
    public static int toPixels(int unit, float value) {
        float pixels = TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
        return DimensionUtils.round(pixels);
    }
}
