package app.platform

/**
 * The date-format source the documents list's date labels are built with (DateStringFormatter).
 */
class StringProviderImpl : DateFormatProvider
