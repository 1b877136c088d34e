/*
 * Pre-draw hook that cancels each frame while owner.state reports ready. On the first pass where
 * it is not ready, it unregisters itself and lets drawing proceed, so later frames skip it.
 */
package app.views;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewPreDrawListenerB implements ViewTreeObserver.OnPreDrawListener {
  public final PreDrawHost.OwnerB owner;
  
  public final View view;
  
  public ViewPreDrawListenerB(PreDrawHost.OwnerB paramOwnerB, View paramView) {
    this.owner = paramOwnerB;
    this.view = paramView;
  }
  
  @Override
  public final boolean onPreDraw() {
    if (this.owner.state.isReady())
      return false; 
    this.view.getViewTreeObserver().removeOnPreDrawListener(this);
    return true;
  }
}
