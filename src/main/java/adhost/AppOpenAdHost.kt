package adhost

/**
 * Marks an activity over which an app-open ad may be shown when the app returns to the foreground.
 */
interface AppOpenAdHost
