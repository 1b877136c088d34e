package app.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the filters bottom bar: it builds its dependency component on demand from the view's
 * context; the subclass injects itself once through it.
 */
public abstract class Hilt_FiltersBottomBar extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;

    public boolean injected;

    public Hilt_FiltersBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
