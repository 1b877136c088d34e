package app.platform

import kotlinx.coroutines.CoroutineScope

/**
 * Supplies the coroutine scope a helper launches its work in.
 */
interface ScopeProvider {
    val scope: CoroutineScope
}
