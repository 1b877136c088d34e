/*
 * Holds a Context and exposes it as a CameraPresenceVerifier.
 */
package app.verifier

import android.content.Context

internal class ContextHolder(val context: Context) : CameraPresenceVerifier
