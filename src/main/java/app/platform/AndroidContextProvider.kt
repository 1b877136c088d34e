/*
 * Exposes the Context given at construction as appContext, stored as given.
 */
package app.platform

import android.content.Context

class AndroidContextProvider(context: Context) : ContextProvider {
    override val appContext: Context = context
}
