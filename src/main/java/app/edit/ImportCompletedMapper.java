package app.edit;

import app.analytics2.AnalyticsParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills analytics parameters according to mode. Mode 0 adds type = image to the params it
 * receives. Any other mode leaves the argument untouched.
 */
public final class ImportCompletedMapper implements Function1 {
    public final int mode;

    public ImportCompletedMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0 -> {
                AnalyticsParams analyticsParams = (AnalyticsParams) p0;
                analyticsParams.add(analyticsParams.createStringParam("type", "image"));
                return Unit.INSTANCE;
            }
            default -> {
                return androidx.camera.lifecycle.e_2.c;
            }
        }
    }
}
