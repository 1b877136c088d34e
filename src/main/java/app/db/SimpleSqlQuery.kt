/*
 * Wraps a fixed SQL string and optional arguments, and binds each argument to a SupportProgram
 * according to its runtime type.
 */
package app.db

internal class SimpleSqlQuery @JvmOverloads constructor(
    private val query: String,
    private val bindArgs: Array<Any?>? = null,
) : SqlQuery {

    override val sql: String
        get() = query

    override fun bindTo(statement: SupportProgram) {
        // Parameter indexes are 1-based, so argument 0 binds to index 1; a null array binds
        // nothing.
        bindArgs?.forEachIndexed { index, arg ->
            statement.bindArgument(index + 1, arg)
        }
    }

    /**
     * Booleans bind as 1 or 0, Float widens to double, and Int, Short and Byte widen to long; any
     * other type throws IllegalArgumentException.
     */
    private fun SupportProgram.bindArgument(index: Int, arg: Any?) {
        when (arg) {
            null -> bindNull(index)
            is ByteArray -> bindBlob(index, arg)
            is Float -> bindDouble(index, arg.toDouble())
            is Double -> bindDouble(index, arg)
            is Long -> bindLong(index, arg)
            is Int -> bindLong(index, arg.toLong())
            is Short -> bindLong(index, arg.toLong())
            is Byte -> bindLong(index, arg.toLong())
            is String -> bindString(index, arg)
            is Boolean -> bindLong(index, if (arg) 1L else 0L)
            else ->
                throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
        }
    }
}
