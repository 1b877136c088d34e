/*
 * Keeps a Context in a private field and declares no other members.
 */
package app.platform

import android.content.Context

class ResourceResolver(private val context: Context)
