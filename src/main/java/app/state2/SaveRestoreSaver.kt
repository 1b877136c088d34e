/*
 * Builds a Saver from two function values, so save and restore logic can be supplied as lambdas;
 * restore only ever receives a non-null value.
 */
package app.state2

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

internal class SaveRestoreSaver(
    val saveFunction: SaverScope.(value: Any?) -> Any?,
    val restoreFunction: (value: Any) -> Any?
) : Saver<Any?, Any> {

    /**
     * save and restore hand on to saveFunction and restoreFunction.
     */
    override fun SaverScope.save(value: Any?): Any? = saveFunction(value)

    override fun restore(value: Any): Any? = restoreFunction(value)
}
