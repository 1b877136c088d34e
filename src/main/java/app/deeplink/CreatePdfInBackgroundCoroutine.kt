package app.deeplink

import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.feature.edit.EditScreenKey
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Gets flow that creates the pdf in background unless the documents screen is on top.
 * Otherwise sets NewDocument mode, navigates to edit and emits Unit.
 */
class CreatePdfInBackgroundCoroutine(private val controller: ImportFileDeepLinkControllerImpl) {
    suspend operator fun invoke(timestamp: Long): Flow<Unit> {
        // Any key other than DocumentsScreenKey takes the background path; the edit branch below
        // runs only for that key.
        if (controller.deeplinkNavigator.backstack.get().getHistory<Any>().top<Any>() != DocumentsScreenKey) {
            return controller.createPdfInBackground(timestamp)
        }
        return flowOf(timestamp)
            .onEach { controller.navigationStateHolder.setEditMode(EditMode.NewDocument(timestamp)) }
            .map {
                controller.deeplinkNavigator.resetNavigation()
                controller.deeplinkNavigator.backstack.get().goTo(EditScreenKey)
            }
    }
}
