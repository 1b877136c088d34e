package app.context2

import android.content.Context

/**
 * Exposes the given Context through ContextProvider and keeps a reference to it.
 */
class ContextHolder(val context: Context) : ContextProvider
