package app.purchase

/**
 * The user's premium state: true once a paid product is owned, so ads and promos stay off.
 */
interface InAppController {
    val isPremium: Boolean
}
