/*
 * Analytics parameter builder that tags an event with a "type" parameter set to "file".
 */
package app.list

import app.analytics2.AnalyticsParams

internal class FileTypeEventLambda : Function1<AnalyticsParams, Unit> {
    public override operator fun invoke(params: AnalyticsParams) {
        params.addParam(params.createStringParam("type", "file"))
    }
}
