/*
 * Observer notified with a node's LayoutCoordinates when they change.
 */
package ui.layout;

import ui.Observers;

public abstract interface CoordinatesListener extends Observers.Observer {
  
  public abstract void onCoordinatesChanged(LayoutCoordinates layoutCoordinates);
}
