/*
 * Gives a FrameLayout a Hilt component: generatedComponent() creates a ViewComponentManager for
 * this view on the first call and returns that manager's component.
 */
package app.listing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ComponentFrameLayout extends FrameLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public ComponentFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created lazily, so every later call reuses the same manager and
        // component.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
