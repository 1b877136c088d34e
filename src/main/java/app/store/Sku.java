/*
 * Immutable price record for one store product: the display price and its micro-unit amount, the
 * original price pair, the currency code and the trial length in days, plus a toString for
 * logging.
 */
package app.store;

public class Sku {
  public final String currencyCode;
  public final String price;
  public final long priceMicros;
  public final String productId;
  public final String originalPrice;
  public final long originalPriceMicros;
  public final int trialDays;

  /**
   * The arguments run productId, price, priceMicros, originalPrice, originalPriceMicros,
   * currencyCode, trialDays. This order differs from both the field order and the toString order,
   * so callers must follow this signature.
   */
  public Sku(String productId, String price, long priceMicros, String originalPrice, long originalPriceMicros, String currencyCode, int trialDays) {
    this.productId = productId;
    this.price = price;
    this.priceMicros = priceMicros;
    this.currencyCode = currencyCode;
    this.trialDays = trialDays;
    this.originalPrice = originalPrice;
    this.originalPriceMicros = originalPriceMicros;
  }

  @Override
  public final String toString() {
    // String fields are quoted and numeric fields are bare; with trialDays 7 the text ends in ",
    // trialDays=7}".
    StringBuilder builder = new StringBuilder("Sku{productId='")
            .append(productId)
            .append("', price='")
            .append(price)
            .append("', priceMicros=")
            .append(priceMicros)
            .append(", currencyCode='")
            .append(currencyCode)
            .append("', originalPrice='")
            .append(originalPrice)
            .append("', originalPriceMicros=")
            .append(originalPriceMicros)
            .append(", trialDays=");
    builder.append(trialDays);
    builder.append("}");
    return builder.toString();
  }
}
