/*
 * Click callback that logs the drawer feedback event, then sends the feedback route.
 */
package app.list

class DrawerFeedbackClickHandler(
    private val viewModel: ListViewModel
) : () -> Unit {
    override fun invoke() {
        with(viewModel.analytics) {
            trackEvent("DrawerSendFeedbackClick")
        }
        viewModel.sendRoute(ScreenEffect.FeedbackEffect)
    }
}
