/*
 * Exposes a single untyped data object through getData.
 */
package ui.layout;

public abstract interface DataProvider {
  
  public abstract Object getData();
}
