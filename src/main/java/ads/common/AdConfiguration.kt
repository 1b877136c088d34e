package ads.common

/**
 * The setup of the ads of one ad unit; T is the kind of ad unit it makes.
 */
abstract class AdConfiguration<T>(val adUnitId: String)
