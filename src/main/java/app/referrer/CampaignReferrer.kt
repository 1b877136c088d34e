package app.referrer

import android.content.Context

/**
 * The utm_source this app gives the store when it sends the user to another app: its own package
 * name.
 */
fun getSourceCampaignReferrer(context: Context): String? = context.packageName
