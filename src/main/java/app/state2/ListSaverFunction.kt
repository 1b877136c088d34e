package app.state2

private class ListSaverFunction(
    private val save: SaverScope.(Any?) -> Any?
) : Function2<SaverScope, Any?, List<Any?>?> {
    override fun invoke(p1: SaverScope, p2: Any?): List<Any?>? {
        val intermediate = save.invoke(p1, p2) as List<Any?>
        // Every non-null item has to be saveable by the given scope.
        intermediate.forEach { element ->
            require(element == null || p1.canSave(element))
        }
        // Empty results become null; otherwise the items are copied into a new ArrayList.
        return intermediate.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }
    }
}
