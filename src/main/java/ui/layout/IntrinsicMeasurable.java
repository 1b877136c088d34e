/*
 * Intrinsic size queries in which width queries take a height and height queries take a width;
 * getParentData exposes attached data.
 */
package ui.layout;

public abstract interface IntrinsicMeasurable {
  
  public abstract int minIntrinsicWidth(int height);
  
  public abstract Object getParentData();
  
  public abstract int maxIntrinsicWidth(int height);
  
  public abstract int minIntrinsicHeight(int width);
  
  public abstract int maxIntrinsicHeight(int width);
}
