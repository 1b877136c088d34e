/*
 * Analytics parameter builder that adds a string parameter "type" with value "image" to the
 * AnalyticsParams it is given, then returns Unit.
 */
package app.list;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.analytics2.AnalyticsParams;

public final class ImageTypeAttacher implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        AnalyticsParams analyticsParams = (AnalyticsParams) obj;
        analyticsParams.addParam(analyticsParams.createStringParam("type", "image"));
        return Unit.INSTANCE;
    }
}
