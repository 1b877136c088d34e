/*
 * Observer with a single refresh callback that takes no arguments and returns no result.
 */
package ui.layout;

import ui.Observers;

public abstract interface Refreshable extends Observers.Observer {
  
  public abstract void refresh();
}
