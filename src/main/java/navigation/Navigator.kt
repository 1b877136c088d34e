package navigation

/**
 * The navigation a screen's fragment is given (one sub-interface per screen).
 */
interface Navigator
