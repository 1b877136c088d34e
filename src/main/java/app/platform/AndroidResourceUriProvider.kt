package app.platform

import android.content.Context

/**
 * Gives access to the application whose raw resources are played as sounds (see RingtoneHandler).
 */
interface AndroidResourceUriProvider

class AndroidResourceUriProviderImpl(val context: Context) : AndroidResourceUriProvider
