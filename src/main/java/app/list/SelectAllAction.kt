package app.list


internal class SelectAllAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.trackEvent("MainScreenTopBarSelectAllClick")
        val listUiStateFactory = receiver.uiStateFactories.listUiStateFactory
        // Selection is sent as a command; DeselectAllAction sends this same command with false.
        receiver.sendCommand(SelectAllItems(true))
    }
}
