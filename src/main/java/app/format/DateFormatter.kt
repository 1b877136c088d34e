package app.format

/**
 * Formats the dates shown in the documents list.
 */
interface DateFormatter
