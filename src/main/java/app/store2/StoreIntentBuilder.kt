package app.store2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Provides means for constructing the store intent that points to the main page of the app.
 */
sealed class StoreIntentBuilder {

    /**
     * Creates a store intent that points to the main page of the app with the given utm_source and utm_campaign.
     */
    fun createIntent(context: Context, appPackageName: String, source: String, campaign: String?): Intent {
        return createIntentWithParameters(context, appPackageName, listOf("utm_source" to source, "utm_campaign" to campaign))
    }

    /**
     * Creates a store intent that points to the main page of the app with the given UTM parameters.
     */
    fun createIntentWithParameters(context: Context, appPackageName: String, utmParameters: Collection<Pair<String, String?>>): Intent {
        // The data URI is set only after the store URL is chosen below.
        val intent = Intent(Intent.ACTION_VIEW, null)
        intent.putExtra("store_package", storePackageName)

        // Use the store app link when the store is installed, otherwise the web page.
        val baseUrl = try {
            // This serves only as an existence check, and the returned info is ignored.
            context.packageManager.getPackageInfo(storePackageName, 0)
            marketUrl
        } catch (e: PackageManager.NameNotFoundException) {
            webUrl
        }

        val targetUrl = baseUrl + appPackageName
        val query = buildString {
            for ((index, conf) in utmParameters.withIndex()) {
                val (utm, value) = conf
                // Values are joined without encoding, so a null campaign is written as the text
                // null.
                append("$utm=$value")
                // This avoids a trailing separator after the last pair.
                if (index != utmParameters.size - 1) {
                    append("&")
                }
            }
        }

        // The whole joined string is encoded into a single referrer parameter. For example, source
        // a and campaign b give ...?id=x.y&referrer=utm_source%3Da%26utm_campaign%3Db.
        val uri = Uri.parse(targetUrl).buildUpon()
            .appendQueryParameter("referrer", query)
            .build()
        intent.setData(uri)
        return intent
    }

    /**
     * The package name of the store app.
     */
    abstract val storePackageName: String

    /**
     * The URL of the store page for the app in the market.
     */
    abstract val marketUrl: String

    /**
     * The URL of the store page for the app in a browser.
     */
    abstract val webUrl: String

    companion object
}
