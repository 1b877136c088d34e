/*
 * Measures constraint-layout widgets by filling a reusable MeasureResult from the widget's size
 * and dimension behaviors, handing it to a callback and copying the measured values back into the
 * widget. A single MeasureResult object is reused on every measure call, so its fields are only
 * meaningful until the next call. applyLayout gives a container a new size while keeping its
 * minimum sizes, then sets flags on the measurer's own layout and updates it.
 * collectMatchConstraints refills the shared widgets list with children that have a
 * MATCH_CONSTRAINT dimension and marks the container dirty.
 */
package app.widget.constraint;

import widgets.LayoutContainer;
import widgets.LayoutWidget;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class ConstraintMeasurer {
    public final LayoutContainer layout;
    public final MeasureResult measureHelper = new MeasureResult();
    /**
     * Rebuilt from empty on each collectMatchConstraints call, so earlier contents do not survive
     * it.
     */
    public final ArrayList<LayoutWidget> widgets = new ArrayList<>();

    public static class MeasureResult {
        public int baseline;
        public int height;
        public LayoutWidget.DimensionBehavior horizontalBehavior;
        public boolean hasBaseline;
        public int measuredHeight;
        public int measuredWidth;
        public boolean needsRemeasure;
        public int pass;
        public int width;
        public LayoutWidget.DimensionBehavior verticalBehavior;
    }

    public interface MeasurerCallback {
    }

    public ConstraintMeasurer(LayoutContainer container) {
        this.layout = container;
    }

    /**
     * Returns whether the callback set needsRemeasure. The callback must be a
     * ConstraintLayout.b_2, or the cast throws ClassCastException. Index 0 of the behavior and
     * default arrays is horizontal and index 1 is vertical.
     */
    public final boolean measure(int pass, LayoutWidget widget, MeasurerCallback callback) {
        LayoutWidget.DimensionBehavior[] behaviors = widget.dimensionBehaviors;
        LayoutWidget.DimensionBehavior horizontal = behaviors[0];
        MeasureResult result = this.measureHelper;
        result.horizontalBehavior = horizontal;
        result.verticalBehavior = behaviors[1];
        result.width = widget.getWidth();
        result.height = widget.getHeight();
        result.needsRemeasure = false;
        result.pass = pass;
        boolean horizontalMatch = result.horizontalBehavior == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT;
        boolean verticalMatch = result.verticalBehavior == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT;
        // A ratio is used only when it is strictly positive, so a ratio of 0 or below leaves the
        // behavior as it was.
        boolean horizontalUsesRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalUsesRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        int[] matchDefaults = widget.matchConstraintDefaults;
        // Ratio-driven dimensions in match mode 4 are handed to the callback as fixed
        if (horizontalUsesRatio && matchDefaults[0] == 4) {
            result.horizontalBehavior = LayoutWidget.DimensionBehavior.FIXED;
        }
        if (verticalUsesRatio && matchDefaults[1] == 4) {
            result.verticalBehavior = LayoutWidget.DimensionBehavior.FIXED;
        }
        ((ConstraintLayout.b_2) callback).b(widget, result);
        widget.setWidth(result.measuredWidth);
        widget.setHeight(result.measuredHeight);
        widget.hasBaseline = result.hasBaseline;
        widget.setBaselineDistance(result.baseline);
        // Resetting pass to 0 after copying back marks the shared result as no longer belonging to
        // a measuring pass.
        result.pass = 0;
        return result.needsRemeasure;
    }

    /**
     * The new size goes to layoutWidget, but the flags and updateLayout go to this.layout, so the
     * two objects can differ.
     */
    public final void applyLayout(LayoutContainer layoutWidget, int flags, int width, int height) {
        int previousMinWidth = layoutWidget.minWidth;
        int previousMinHeight = layoutWidget.minHeight;
        // Minimums are zeroed while width and height are set and restored afterwards, clamping
        // negatives to 0: a previous minWidth of -5 comes back as 0, while 120 comes back as 120.
        layoutWidget.minWidth = 0;
        layoutWidget.minHeight = 0;
        layoutWidget.setWidth(width);
        layoutWidget.setHeight(height);
        if (previousMinWidth < 0) {
            layoutWidget.minWidth = 0;
        } else {
            layoutWidget.minWidth = previousMinWidth;
        }
        if (previousMinHeight < 0) {
            layoutWidget.minHeight = 0;
        } else {
            layoutWidget.minHeight = previousMinHeight;
        }
        LayoutContainer layoutContainer = this.layout;
        layoutContainer.layoutFlags = flags;
        layoutContainer.updateLayout();
    }

    public final void collectMatchConstraints(LayoutContainer container) {
        ArrayList<LayoutWidget> arrayList = this.widgets;
        arrayList.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget layoutWidget = container.children.get(i);
            LayoutWidget.DimensionBehavior[] dimensionBehaviorArr = layoutWidget.dimensionBehaviors;
            if (dimensionBehaviorArr[0] == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT || dimensionBehaviorArr[1] == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT) {
                arrayList.add(layoutWidget);
            }
        }
        // The container is marked dirty even when no child matched or there are no children.
        container.dirtyState.dirty = true;
    }
}
