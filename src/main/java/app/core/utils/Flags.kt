/*
 * Holds one shared constant, NONE, which is zero.
 */
package app.core.utils

class Flags {
    companion object {
        val NONE = 0
    }
}
