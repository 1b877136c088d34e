package store

/** The app stores a rating can be left in, by the package name of the store app. */
enum class Store(val packageName: String) {
    GOOGLE_PLAY("com.android.vending"),
    APP_GALLERY("com.huawei.appmarket"),
}
