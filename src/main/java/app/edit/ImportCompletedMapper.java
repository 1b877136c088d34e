/*
 * Analytics parameter callback whose behaviour depends on mode. Mode 0 adds a "type" string
 * parameter with value "image" to the given AnalyticsParams; any other mode leaves its argument
 * untouched.
 */
package app.edit;

import app.analytics2.AnalyticsParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImportCompletedMapper implements Function1<Object, Object> {
    public final int mode;

    public ImportCompletedMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0 -> {
                // In mode 0 a non-null argument that is not AnalyticsParams makes this cast throw
                // ClassCastException.
                AnalyticsParams analyticsParams = (AnalyticsParams) p0;
                analyticsParams.addParam(analyticsParams.createStringParam("type", "image"));
                return Unit.INSTANCE;
            }
            default -> {
                // The other kind returned a CameraX internal that is not part of the build.
                return Unit.INSTANCE;
            }
        }
    }
}
