package app.actions

import navigation.Navigator

/**
 * The moves a screen's navigator offers; each screen adds its own.
 */
interface ScreenActions : Navigator
