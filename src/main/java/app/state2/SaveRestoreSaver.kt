package app.state2

internal class SaveRestoreSaver(
    val saveFunction: SaverScope.(value: Any?) -> Any?,
    val restoreFunction: (value: Any) -> Any?
) : Saver<Any?, Any> {

    /**
     * Only save is overridden here; restoreFunction stays exposed as a property.
     */
    override fun SaverScope.save(value: Any?): Any? = saveFunction(value)
}
