/*
 * Wraps a Context in a single read-only value.
 */
package app.context

import android.content.Context

internal class ContextHolder(val context: Context)
