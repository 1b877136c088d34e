/*
 * Supplies a default saver whose save and restore both return their input unchanged, and a factory
 * that wraps two lambdas in a SaveRestoreSaver.
 */
package app.state2

internal object Savers {
    val defaultSaver = createSaver(
        save = IdentitySaveFunction,
        restore = IdentityRestoreFunction
    )

    object IdentitySaveFunction : Function2<SaverScope, Any?, Any?> {
        // Ignores the scope, so no canSave check is made.
        override fun invoke(saverScope: SaverScope, value: Any?): Any? = value
    }

    object IdentityRestoreFunction : Function1<Any, Any> {
        override fun invoke(value: Any): Any = value
    }

    fun createSaver(
        save: SaverScope.(value: Any?) -> Any?,
        restore: (value: Any) -> Any?
    ): SaveRestoreSaver = SaveRestoreSaver(
        saveFunction = save,
        restoreFunction = restore
    )
}
