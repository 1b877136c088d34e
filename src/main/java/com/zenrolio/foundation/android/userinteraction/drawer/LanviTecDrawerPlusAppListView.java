/*
 * Builds and lays out a scrollable list of cross-promotion apps inside a drawer. populate turns
 * each app into a clickable item view below a header image and hooks a scroll listener onto the
 * parent ScrollView. onMeasure picks a grid or a single column from the shape of the available
 * area, sizes every item, and stores the compact flag, padding, column and row counts that
 * onLayout then uses to place children. Child 0 is the header and children from index 1 are the
 * apps, an order that measuring, layout and the grid index math depend on. Taps go to one shared
 * handler that opens the app or its store page and logs an analytics event.
 */
package com.zenrolio.foundation.android.userinteraction.drawer;

import callbacks.CrossPromotionDrawerController;

import lanvitec.CrossPromotionApp;
import promoapps.CrossPromotionAppView;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import analytics.Analytics2;

import app.events.EventParam;
import app.events.Logger;
import app.events.ParametrizedEvent;

import intents.IntentUtils;

import localization.AnalyticsNames;

import promodata.PromotedApp;

import lanvitec.LanviTecAppScrollListener;

import app.store2.GooglePlayStoreIntent;

import com.squareup.picasso.Picasso;

import strings.StringBuilderFactory;

import packages.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanviTecDrawerPlusAppListView extends ViewGroup {
    /**
     * Shared by every item view. It reads the tapped app from the view, which must be a
     * CrossPromotionAppView, and does nothing until a listener has been set.
     */
    private final class AppClickHandler implements OnClickListener {
        private AppClickHandler() {
        }

        @Override
        public final void onClick(View view) {
            LanviTecDrawerPlusAppListView listView = LanviTecDrawerPlusAppListView.this;
            if (listView.appClickListener == null) {
                return;
            }
            CrossPromotionApp crossPromotionApp = ((CrossPromotionAppView) view).getCrossPromotionApp();
            // The listener is cast to CrossPromotionDrawerController and its drawerLayout to
            // CrossPromotionDrawerLayout, so any other listener type throws ClassCastException
            // here; the drawer layout supplies the context for everything below.
            CrossPromotionDrawerController controller = (CrossPromotionDrawerController) listView.appClickListener;
            Context context = ((CrossPromotionDrawerLayout) controller.drawerLayout).getContext();
            PromotedApp promotedApp = crossPromotionApp.app;
            // Prefer the alternative package when it is installed
            String launchPackage = promotedApp.packageName;
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means the alternative is present.
            if (promotedApp.alternativePackageName != null) {
                try {
                    context.getPackageManager().getPackageInfo(promotedApp.alternativePackageName, 0);
                    launchPackage = promotedApp.alternativePackageName;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed, the main package is used
                }
            }
            // The store intent is built for the chosen package every time but started only when
            // that package is not installed; the campaign source comes from PackageUtils and the
            // fixed string CrossPromotionDrawer is passed as the last argument.
            Intent intent = GooglePlayStoreIntent.INSTANCE.createIntent(context, launchPackage,
                    PackageUtils.getCampaignSource(context), "CrossPromotionDrawer");
            // An installed package is opened through its launch intent instead of the store page.
            if (PackageUtils.isInstalled(context, launchPackage)) {
                IntentUtils.startActivitySafely(context, context.getPackageManager().getLaunchIntentForPackage(launchPackage));
            } else {
                IntentUtils.startActivitySafely(context, intent);
            }
            Logger logger = Analytics2.getInstance().getLogger();
            // The package is resolved again the same way for the analytics value, so the event
            // reflects whether the chosen package is installed.
            PromotedApp reportedApp = crossPromotionApp.app;
            String reportedPackage = reportedApp.packageName;
            if (reportedApp.alternativePackageName != null) {
                try {
                    context.getPackageManager().getPackageInfo(reportedApp.alternativePackageName, 0);
                    reportedPackage = reportedApp.alternativePackageName;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed, the main package is used
                }
            }
            AnalyticsNames.getInstance();
            String appName = AnalyticsNames.getName(context, reportedApp.analyticsName);
            boolean installed = PackageUtils.isInstalled(context, reportedPackage);
            // The event value is the app's analytics name with " installed" appended when the
            // package is present, so a name Foo becomes "Foo installed", or stays "Foo" otherwise.
            StringBuilder builder = StringBuilderFactory.newBuilder(appName);
            String suffix = installed ? " installed" : "";
            EventParam[] params = new EventParam[1];
            String value = builder.append(suffix).toString();
            params[0] = new EventParam<>("app", value);
            // Logged after the launch attempt as a CrossPromotionAppClick event with the single
            // parameter app.
            logger.logEvent(new ParametrizedEvent("CrossPromotionAppClick", params));
        }
    }

    /**
     * Has no methods; the click handler casts the listener to CrossPromotionDrawerController, so
     * implementations must be that type for taps to work.
     */
    public interface OnAppClickListener {
    }

    /**
     * One handler instance is attached to every app view that populate creates.
     */
    public final AppClickHandler appClickHandler;
    public OnAppClickListener appClickListener;
    /**
     * Unmodifiable view over the list last passed to populate; later changes to that list show
     * through, but none can be made through this field.
     */
    public List<CrossPromotionApp> apps;
    /**
     * columnCount and rowCount are updated only when onMeasure chooses the grid, and onLayout
     * reads them only in that mode.
     */
    public int columnCount;
    /**
     * Set by onMeasure and read by onLayout; true selects the grid layout.
     */
    public boolean compact;
    public ImageView headerImage;
    /**
     * Item size bounds in pixels, 120 and 80 scaled by display density, set by every constructor
     * through loadDimensions.
     */
    public int maxItemSize;
    public int minItemSize;
    /**
     * Space around each item, set by onMeasure to 2.5% of the width in grid mode and 5% in
     * single-column mode.
     */
    public int padding;
    public int rowCount;
    /**
     * Kept so that a later populate can unregister it from the parent's ViewTreeObserver before
     * adding a new one.
     */
    public LanviTecAppScrollListener scrollListener;

    /**
     * Each constructor creates the click handler and loads the size bounds, so both are ready
     * before populate runs.
     */
    public LanviTecDrawerPlusAppListView(Context context) {
        super(context);
        this.appClickHandler = new AppClickHandler();
        loadDimensions();
    }

    public LanviTecDrawerPlusAppListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.appClickHandler = new AppClickHandler();
        loadDimensions();
    }

    public LanviTecDrawerPlusAppListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.appClickHandler = new AppClickHandler();
        loadDimensions();
    }

    public LanviTecDrawerPlusAppListView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.appClickHandler = new AppClickHandler();
        loadDimensions();
    }

    public final void loadDimensions() {
        // With density 2.0 this gives 240 px and 160 px; the int cast drops any fractional part.
        this.maxItemSize = (int) (getContext().getResources().getDisplayMetrics().density * 120.0f);
        this.minItemSize = (int) (getContext().getResources().getDisplayMetrics().density * 80.0f);
    }

    /**
     * Replaces all children, so it can be called again with a new list; the parent must already be
     * a ScrollView, since both scroll-listener calls cast getParent() to one.
     */
    public final void populate(ArrayList<CrossPromotionApp> arrayList, boolean useImageLoader) {
        this.apps = Collections.unmodifiableList(arrayList);
        removeAllViews();
        // A new header is created on each call and added first so it sits at child index 0, where
        // onMeasure and onLayout expect it.
        ImageView imageView = new ImageView(getContext());
        this.headerImage = imageView;
        imageView.setLayoutParams(new LayoutParams(-1, -2));
        // The header's height is capped at 40 converted through the display metrics, and
        // setAdjustViewBounds keeps its aspect ratio within that cap.
        this.headerImage.setMaxHeight((int) TypedValue.applyDimension(1, 40.0f, getResources().getDisplayMetrics()));
        this.headerImage.setAdjustViewBounds(true);
        this.headerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.headerImage.setImageResource(2131231214);
        addView(this.headerImage);
        for (CrossPromotionApp crossPromotionApp : this.apps) {
            CrossPromotionAppView crossPromotionAppView = new CrossPromotionAppView(getContext());
            crossPromotionAppView.crossPromotionApp = crossPromotionApp;
            crossPromotionAppView.titleView.setText(crossPromotionApp.title);
            int iconResId = crossPromotionApp.iconResId;
            // With useImageLoader the icon resource is loaded through Picasso, showing a
            // placeholder until it is ready; otherwise it is set directly on the icon view.
            if (useImageLoader) {
                Picasso.get().load(iconResId).placeholder(2131231091).into(crossPromotionAppView.iconView);
            } else {
                crossPromotionAppView.iconView.setImageResource(iconResId);
            }
            crossPromotionAppView.setLayoutParams(new LayoutParams(-1, -2));
            crossPromotionAppView.setOnClickListener(this.appClickHandler);
            addView(crossPromotionAppView);
        }
        // The previous listener is removed before the new one is registered, so repeated populate
        // calls on the same parent leave a single listener observing scroll changes.
        if (this.scrollListener != null) {
            ((ScrollView) getParent()).getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        }
        // The new listener receives this view and the current app list.
        this.scrollListener = new LanviTecAppScrollListener(this, this.apps);
        ((ScrollView) getParent()).getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(-1, -2);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Nothing is laid out before populate has added children; positions come from the values
        // stored by the preceding onMeasure.
        if (getChildCount() != 0) {
            int width = right - left;
            // The header spans the full width at the top, and every item starts below its measured
            // height.
            this.headerImage.layout(0, 0, width, this.headerImage.getMeasuredHeight());
            int measuredHeight = this.headerImage.getMeasuredHeight();
            boolean compact = this.compact;
            int childIndex = 1;
            if (compact) {
                // Grid: each child is centered in its cell, rows follow the tallest child
                int cellWidth = (width - (this.padding * 2)) / this.columnCount;
                int rowTop = measuredHeight;
                for (int row = 0; row < this.rowCount; row++) {
                    int rowHeight = 0;
                    for (int column = 0; column < this.columnCount; column++) {
                        // The child index is row * columnCount + column + 1, which skips the
                        // header; this check leaves the unused cells of a partly filled last row
                        // empty.
                        if ((this.columnCount * row) + column + 1 <= getChildCount() - 1) {
                            View child = getChildAt((row * this.columnCount) + column + 1);
                            int childWidth = child.getMeasuredWidth();
                            int childHeight = child.getMeasuredHeight();
                            int cellLeft = column * cellWidth;
                            // Centers the child in its cell, then shifts it by the padding; a 240
                            // px child in column 1 of the example above starts at 316 + 38 + 25 =
                            // 379.
                            int centeredLeft = ((cellWidth - childWidth) / 2) + cellLeft;
                            int padding = this.padding;
                            int childLeft = centeredLeft + padding;
                            int childTop = padding + rowTop;
                            child.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
                            rowHeight = Math.max(rowHeight, childHeight);
                        }
                    }
                    // Each row takes the height of its tallest child plus padding above and below.
                    rowTop += (this.padding * 2) + rowHeight;
                }
            } else {
                // Single column: children are stacked and centered horizontally
                int childTop = measuredHeight;
                while (childIndex < getChildCount()) {
                    View child = getChildAt(childIndex);
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    int padding = this.padding;
                    // Centers within the width minus padding on both sides, e.g. width 400,
                    // padding 20 and a 240 px child give (360 - 240) / 2 + 20 = 80.
                    int childLeft = (((width - (padding * 2)) - childWidth) / 2) + padding;
                    int childBottom = childTop + childHeight;
                    child.layout(childLeft, childTop + padding, childWidth + childLeft, padding + childBottom);
                    // Each item has padding above and below, so the next top is this bottom plus
                    // twice the padding.
                    childTop = childBottom + (this.padding * 2);
                    childIndex++;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before populate there is no header, so measuring falls back to the default behaviour.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The header is measured first because its height is the starting point of the total
        // height.
        this.headerImage.measure(MeasureSpec.makeMeasureSpec(width, 1073741824), 0);
        int measuredHeight = this.headerImage.getMeasuredHeight();
        // A height spec of size 0 falls back to the parent's measured height when choosing the
        // layout.
        int availableHeight = height == 0 ? ((View) getParent()).getMeasuredHeight() : height;
        float floatWidth = (float) width;
        // A short, wide area uses the grid layout
        boolean compact = availableHeight / floatWidth < 2.0f;
        // Height under twice the width selects the grid: 1500 high by 1000 wide gives 1.5. A width
        // of 0 makes the ratio non-finite, the comparison fails and the single column is used.
        this.compact = compact;
        // Truncated to an int: for width 1000 this is 25 in grid mode and 50 in single-column
        // mode.
        this.padding = (int) (floatWidth * (compact ? 0.025f : 0.05f));
        if (compact) {
            // Use the largest column count (up to 3) whose cells stay wider than the minimum item size
            int innerWidth = width - (this.padding * 2);
            int columns = 3;
            // Example: inner width 950, padding 25 and minItemSize 160 give 950 / 3 - 50 = 266,
            // which is above 160, so 3 columns stay; the loop never goes below 1 column.
            while (columns > 1 && innerWidth / columns - (this.padding * 2) <= this.minItemSize) {
                columns--;
            }
            this.columnCount = columns;
            int padding = this.padding;
            // Item size is the column width minus padding on both sides, then clamped, so 266 is
            // cut to a maxItemSize of 240; the minimum is applied last.
            int itemSize = ((width - (padding * 2)) / this.columnCount) - (padding * 2);
            int maxItemSize = this.maxItemSize;
            if (itemSize > maxItemSize) {
                itemSize = maxItemSize;
            }
            int minItemSize = this.minItemSize;
            if (itemSize < minItemSize) {
                itemSize = minItemSize;
            }
            // Every grid item is measured as a square of that exact size.
            int makeMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, 1073741824);
            int fullRows = (getChildCount() - 1) / this.columnCount;
            // Rows are the item count divided by the column count, rounded up: 7 apps in 3 columns
            // give 2 full rows plus 1 for the remainder, so 3.
            this.rowCount = (getChildCount() - 1) % this.columnCount > 0 ? fullRows + 1 : fullRows;
            for (int row = 0; row < this.rowCount; row++) {
                int rowHeight = 0;
                for (int column = 0; column < this.columnCount; column++) {
                    if ((this.columnCount * row) + column + 1 <= getChildCount() - 1) {
                        View child = getChildAt((row * this.columnCount) + column + 1);
                        child.measure(makeMeasureSpec, makeMeasureSpec);
                        rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                    }
                }
                // The total grows by each row's tallest child plus padding above and below,
                // matching the row steps in onLayout.
                measuredHeight += (this.padding * 2) + rowHeight;
            }
        } else {
            int padding = this.padding;
            // Starts from the width less twice the padding on each side, capped at maxItemSize:
            // width 400 and padding 20 give min(320, 240) = 240.
            int itemSize = Math.min((width - (padding * 2)) - (padding * 2), this.maxItemSize);
            int parentHeight = height == 0 ? ((View) getParent()).getMeasuredHeight() : height;
            // Space left for items below the header; the spec height is used directly only when
            // the parent also reports 0.
            int spaceForItems = parentHeight == 0 ? height - this.headerImage.getMeasuredHeight() : parentHeight - this.headerImage.getMeasuredHeight();
            // At most six items are fitted. With no apps visibleCount is 0, the product below is
            // 0, and the division is never reached.
            int visibleCount = Math.min(6, getChildCount() - 1);
            // Shrink items so that up to six of them fit into the available height
            if (spaceForItems > 0 && ((this.padding * 2) + itemSize) * visibleCount > spaceForItems) {
                // Example: 1120 px for 6 items of 240 plus 40 padding would need 1680, so the size
                // becomes max(1120 / 6 - 40, 240 * 0.57) = max(146, 136) = 146; items never shrink
                // below 57% of the starting size.
                itemSize = Math.min(Math.max(spaceForItems / visibleCount - (this.padding * 2), (int) (((float) itemSize) * 0.57f)), this.maxItemSize);
            }
            int itemMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, 1073741824);
            for (int index = 1; index < getChildCount(); index++) {
                View child = getChildAt(index);
                child.measure(itemMeasureSpec, itemMeasureSpec);
                // Each item adds its height plus padding above and below, the same step onLayout
                // uses.
                measuredHeight += (this.padding * 2) + child.getMeasuredHeight();
            }
        }
        // Adds one more padding at the bottom and never reports less than the spec height.
        setMeasuredDimension(width, Math.max(measuredHeight + this.padding, height));
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only when the direct parent changes visibility, and only once populate has
        // created a listener.
        if (this.scrollListener != null && changedView == getParent()) {
            LanviTecAppScrollListener lanviTecAppScrollListener = this.scrollListener;
            // A visibility of 0 reports the apps currently on screen; any other value empties the
            // listener's shownApps.
            if (visibility == 0) {
                lanviTecAppScrollListener.reportVisibleApps();
            } else {
                lanviTecAppScrollListener.shownApps.clear();
            }
        }
    }

    public void setAppClickListener(OnAppClickListener onAppClickListener) {
        this.appClickListener = onAppClickListener;
    }
}
