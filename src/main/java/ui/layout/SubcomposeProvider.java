/*
 * LayoutProvider that subcomposes content for a slot id and returns an untyped List.
 */
package ui.layout;

import java.util.List;

import runtime.ComposableLambda;

public abstract interface SubcomposeProvider extends LayoutProvider {
  
  public abstract List subcompose(Object slotId, ComposableLambda content);
}
