/*
 * Supplies the Google Play package name and the app-link and web URL prefixes.
 */
package app.store2

internal data object GooglePlayStoreIntent : StoreIntentBuilder() {

    override val storePackageName = "com.android.vending"

    override val marketUrl = "market://details?id="

    override val webUrl = "https://play.google.com/store/apps/details?id="
}
