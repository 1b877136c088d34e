/*
 * A ConstraintLayout helper that reads two flags from its XML attributes in init and, once
 * attached to a ConstraintLayout parent, copies its own visibility onto each view the container
 * resolves by id and adds its positive elevation to their translationZ. The setVisibility and
 * setElevation overrides run the superclass update first.
 */
package app.layout.helper;

import widgets.LayoutWidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A helper that can apply its visibility and elevation to the views it references.
 */
public abstract class ReferencedViewHelper extends ConstraintHelper {
    /**
     * Only init sets this or applyElevation, and only to true, so both start false unless the
     * attribute is present or a caller assigns them.
     */
    public boolean useVisibility;
    public boolean applyElevation;

    public ReferencedViewHelper(Context context) {
        super(context);
    }

    public ReferencedViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReferencedViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void f(ConstraintLayout container) {
        e(container);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // With null attributes neither flag is read, so both keep their current values.
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, Styleable.constraintLayout);
            int attributeCount = attributes.getIndexCount();

            for (int i = 0; i < attributeCount; i++) {
                int property = attributes.getIndex(i);

                // attribute enabling visibility propagation
                if (property == 6) {
                    useVisibility = true;
                // attribute enabling elevation propagation
                } else if (property == 22) {
                    applyElevation = true;
                }
            }

            // Recycling comes only after every index has been read, since the TypedArray may not
            // be used afterwards.
            attributes.recycle();
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void updateMeasure(LayoutWidget measurer, int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With both flags false, or with a parent that is not a ConstraintLayout, attaching
        // changes no other view.
        if (useVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                // Both values are read once before the loop, so every resolved view gets the same
                // visibility and elevation.
                final int visibility = getVisibility();
                final float elevation = getElevation();
                for (int i = 0; i < b; i++) {
                    View view = container.getViewById(a[i]);
                    // Ids the container cannot resolve to a view are skipped.
                    if (view != null) {
                        if (useVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added, not assigned: a view at translationZ 2 under a
                        // helper with elevation 4 ends at 6, while zero or negative elevation
                        // leaves it unchanged.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        d();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        d();
    }
}
