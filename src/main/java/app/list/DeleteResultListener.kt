package app.list

import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.flow.onEachError
import app.flow.onSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class DeleteResultListener(private val fragment: ListFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel

        // API 33+ reads through DeleteResultArgs. Older versions use the untyped getSerializable
        // with the same key. A missing value throws, and the value is cast unchecked to
        // List<Long>.
        val ids = (if (SDK_INT >= 33) {
            DeleteResultArgs.getDeleteResult(result)
        } else {
            @Suppress("DEPRECATION")
            result.getSerializable("com.zenrolio.pdfscanner.feature.list.KEY_RESULT_DELETE")
        } ?: error("Bundle does not contain a serializable value with the key: com.zenrolio.pdfscanner.feature.list.KEY_RESULT_DELETE.")) as List<Long>

        // The confirm event is logged only when the ads policy says not to show.
        if (!viewModel.adsPolicy.shouldShow()) {
            viewModel.analytics.logEvent("DeleteDialogConfirm")
        }
        val params = DeletePagesParams(ids)

        val deleting = viewModel.documentOperations.deletePages(params)

        // onStart runs before deletion output. onCompletion runs after success, error or
        // cancellation, with a null cause on normal completion. Collection is cancelled with
        // viewModelScope.
        // Each step is a suspend lambda object; the flow passes it the continuation when it runs.
        deleting.onStart(DeleteConfirmedRunnable(viewModel, null) as suspend FlowCollector<*>.() -> Unit)
            .onCompletion(DeleteConfirmedFinisher(viewModel, null) as suspend FlowCollector<*>.(Throwable?) -> Unit)
            .onSuccess(DeleteToastShower(viewModel, null) as suspend FlowCollector<*>.() -> Unit)
            .onEachError(DeleteErrorHandler(viewModel, null) as suspend FlowCollector<*>.(Throwable) -> Unit)
            .launchIn(viewModel.viewModelScope)
    }
}
