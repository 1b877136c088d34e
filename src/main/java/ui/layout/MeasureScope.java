/*
 * Density extended with the LayoutDirection in effect while measuring.
 */
package ui.layout;

import unit.Density;
import unit.LayoutDirection;

public abstract interface MeasureScope extends Density {
  
  public abstract LayoutDirection getLayoutDirection();
}
