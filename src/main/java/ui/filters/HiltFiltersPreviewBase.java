/*
 * FrameLayout base that injects itself through a Hilt view component while it is being
 * constructed; the component comes from a ViewComponentManager created on demand, and the instance
 * must be a FiltersPreview or the cast throws ClassCastException.
 */
package ui.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import layout.measure.ValueListener;

public abstract class HiltFiltersPreviewBase extends FrameLayout implements ValueListener {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltFiltersPreviewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Injection is skipped in edit mode, as when a layout editor draws the view, and the
        // injected flag limits injection to one run per instance.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((FiltersPreviewInjector) generatedComponent()).injectPreview((FiltersPreview) this);
        }
    }

    @Override // layout.measure.ValueListener
    public final Object generatedComponent() {
        // The manager is created on the first request and then reused, so later calls return the
        // component of that same manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public HiltFiltersPreviewBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((FiltersPreviewInjector) generatedComponent()).injectPreview((FiltersPreview) this);
        }
    }
}
