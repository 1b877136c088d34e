/*
 * Observer notified with the new constraints packed into one long.
 */
package ui.layout;

import ui.Observers;

public abstract interface ConstraintsListener extends Observers.Observer {
  
  public abstract void onConstraintsChanged(long packedConstraints);
}
