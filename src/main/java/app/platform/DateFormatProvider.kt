package app.platform

/**
 * Source of the date formats of the current locale.
 */
interface DateFormatProvider
