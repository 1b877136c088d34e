package app.context2

import android.content.Context

/**
 * Keeps a reference to the given Context and exposes it.
 */
class ContextHolder(val context: Context)
