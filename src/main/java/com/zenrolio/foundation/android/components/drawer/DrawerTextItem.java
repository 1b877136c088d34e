/*
 * Text view for drawer rows in which every click passes through one fixed dispatcher.
 * setOnClickListener installs the dispatcher on the view and stores the given listener inside it.
 * The listener is wrapped in a DrawerClickListener when a theme attribute read at construction
 * enables tracking. A separate immediate listener runs before the regular one. findAncestor walks
 * up the parents to find the enclosing CrossPromotionDrawerVerticalLayout.
 */
package com.zenrolio.foundation.android.components.drawer;

import app.fetch.ComposeUtilsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenrolio.foundation.android.AttrIds;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerVerticalLayout;

import drawerui.DrawerClickListener;

public class DrawerTextItem extends AppCompatTextView {
    /**
     * Passed as the defStyleRes argument of obtainStyledAttributes, where 0 means no default style
     * resource is used.
     */
    public static final int DEFAULT_INDEX = 0;

    public final ClickDispatcher clickDispatcher;
    public final boolean trackClicks;

    public static final class ClickDispatcher implements OnClickListener {
        public OnClickListener clickListener;
        public OnClickListener immediateListener;

        @Override
        public final void onClick(View view) {
            // The immediate listener runs first, so it sees the click before the tracking wrapper
            // or the regular listener; a slot left null is skipped.
            OnClickListener immediate = immediateListener;
            if (immediate != null) {
                immediate.onClick(view);
            }
            OnClickListener click = clickListener;
            if (click != null) {
                click.onClick(view);
            }
        }
    }

    public DrawerTextItem(Context context) {
        this(context, null);
    }

    public DrawerTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawerTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickDispatcher = new ClickDispatcher();
        TypedArray themeAttrs = context.obtainStyledAttributes(attrs, AttrIds.themeAttrs, defStyleAttr, DEFAULT_INDEX);
        // Only index 0 of the attribute array is read; it defaults to false when the attribute is
        // not set.
        boolean paddingAllNonTv = themeAttrs.getBoolean(0, false);
        trackClicks = paddingAllNonTv;
        ComposeUtilsKt.applyCompoundDrawables(this, attrs);
        // Recycled only after the flag and the compound drawables have been read; the array must
        // not be used after this.
        themeAttrs.recycle();
    }

    // Walks up the parents until a CrossPromotionDrawerVerticalLayout or the top of the hierarchy is reached
    public static View findAncestor(View view) {
        // Returns null when there is no CrossPromotionDrawerVerticalLayout ancestor, including when the
        // topmost parent is not a View.
        if (!(view.getParent() instanceof View)) {
            return null;
        }
        View parentView = (View) view.getParent();
        if (parentView == null || (parentView instanceof CrossPromotionDrawerVerticalLayout)) {
            return parentView;
        }
        return findAncestor(parentView);
    }

    @Override 
    public void setOnClickListener(OnClickListener onClickListener) {
        // The dispatcher is installed even when null is passed, so the view stays clickable and a
        // later immediate listener still fires.
        super.setOnClickListener(clickDispatcher);
        if (onClickListener == null) {
            onClickListener = null;
        } else if (trackClicks) {
            // Wrapping depends only on the trackClicks value fixed in the constructor; the
            // immediate listener is never wrapped.
            onClickListener = new DrawerClickListener(this, onClickListener);
        }
        clickDispatcher.clickListener = onClickListener;
    }

    public void setOnImmediateClickListener(OnClickListener onClickListener) {
        // Replaces any earlier immediate listener. It only takes effect once setOnClickListener
        // has installed the dispatcher on the view.
        clickDispatcher.immediateListener = onClickListener;
    }
}
