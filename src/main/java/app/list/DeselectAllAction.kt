package app.list


internal class DeselectAllAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.trackEvent("MainScreenTopBarDeselectAllClick")
        val listUiStateFactory = receiver.uiStateFactories.listUiStateFactory
        // Same command type as select-all; the false flag marks deselection.
        receiver.sendCommand(SelectAllItems(false))
    }
}
