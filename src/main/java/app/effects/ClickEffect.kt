package app.effects

/**
 * The haptic effect class a click asks for.
 */
class ClickEffect
