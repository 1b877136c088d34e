/*
 * Observer that also supplies an untyped value through getValue.
 */
package ui.layout;

import ui.Observers;

public abstract interface ValueProvider extends Observers.Observer {
  
  public abstract Object getValue();
}
