package app.haptics

/**
 * Marks an Application that supplies the user's click vibration and sound preferences.
 */
interface FeedbackPreferencesProvider
