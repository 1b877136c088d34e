package app.pages

import navigation.Navigator

/**
 * The crop screen's moves.
 */
interface CropNavigator : Navigator {
    /** Leaves the crop screen without a result. */
    fun navigateBack()

    /** Leaves the crop screen for the edited document once the page is stored. */
    fun navigateWithResult()
}
