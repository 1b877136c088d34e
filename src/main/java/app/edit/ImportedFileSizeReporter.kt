/*
 * Adds two string parameters to an analytics event for an imported file: type "file", and the size
 * read from the URI, divided twice by 1024 and labelled Mb.
 */
package app.edit

import android.net.Uri
import app.analytics2.AnalyticsParams
import ui.UriReader

class ImportedFileSizeReporter(
    private val viewModel: EditViewModel,
    private val uri: Uri,
) : (AnalyticsParams) -> Unit {

    override fun invoke(params: AnalyticsParams) {
        params.addParam(params.createStringParam("type", "file"))
        params.addParam(
            params.createStringParam(
                "size",
                "${UriReader.readInfo(viewModel.uriInfoResolver.context, uri).size() / 1024 / 1024} Mb"
            )
        )
    }
}
