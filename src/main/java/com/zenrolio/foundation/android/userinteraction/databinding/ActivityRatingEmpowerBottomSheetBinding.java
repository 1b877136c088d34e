/*
 * Wraps an inflated bottom-sheet layout: the static bind method checks that nineteen views are
 * present under the given root, keeps only the last one as contentView, and records the root
 * through withRoot. A missing view stops binding with a NullPointerException naming its resource,
 * and a root that is not a ConstraintLayout fails the cast with a ClassCastException.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;

public final class ActivityRatingEmpowerBottomSheetBinding implements ViewBinding {

    /**
     * Set only by withRoot; an instance made with the public constructor alone returns null from
     * getRoot until withRoot runs.
     */
    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Private setter that returns this so bind can chain it onto the constructor in one
     * expression.
     */
    private ActivityRatingEmpowerBottomSheetBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    /**
     * The view found under the final ID, which bind looks up only after all eighteen earlier views
     * were found.
     */
    public final View contentView;

    public ActivityRatingEmpowerBottomSheetBinding(View view) {
        this.contentView = view;
    }

    /**
     * Checks run in the order shown and stop at the first ID whose findViewById result is null. The
     * exception names only that ID, even if later views are also absent.
     */
    public static ActivityRatingEmpowerBottomSheetBinding bind(View rootView) {
        // Each failing branch stores its ID here so that the single throw at the end can name it.
        int id;
        // Each cast applies to the lookup result, so a view present under an ID but of a different
        // class throws ClassCastException instead of reaching the null test.
        if (((ConstraintLayout) rootView.findViewById(2131361929)) == null) {
            id = 2131361929;
        } else if (((RedistButton) rootView.findViewById(2131361957)) == null) {
            id = 2131361957;
        } else if (((RedistButton) rootView.findViewById(2131361962)) == null) {
            id = 2131361962;
        } else if (((AppCompatImageView) rootView.findViewById(2131361990)) == null) {
            id = 2131361990;
        } else if (((ImageView) rootView.findViewById(2131362096)) == null) {
            id = 2131362096;
        } else if (((ImageView) rootView.findViewById(2131362115)) == null) {
            id = 2131362115;
        } else if (((ImageView) rootView.findViewById(2131362215)) == null) {
            id = 2131362215;
        } else if (((TextView) rootView.findViewById(2131362273)) == null) {
            id = 2131362273;
        } else if (((TextView) rootView.findViewById(2131362274)) == null) {
            id = 2131362274;
        } else if (((TextView) rootView.findViewById(2131362411)) == null) {
            id = 2131362411;
        } else if (((FrameLayout) rootView.findViewById(2131362412)) == null) {
            id = 2131362412;
        } else if (((TextView) rootView.findViewById(2131362413)) == null) {
            id = 2131362413;
        } else if (((LinearLayout) rootView.findViewById(2131362414)) == null) {
            id = 2131362414;
        } else if (((StarView) rootView.findViewById(2131362519)) == null) {
            id = 2131362519;
        } else if (((StarView) rootView.findViewById(2131362520)) == null) {
            id = 2131362520;
        } else if (((StarView) rootView.findViewById(2131362521)) == null) {
            id = 2131362521;
        } else if (((StarView) rootView.findViewById(2131362522)) == null) {
            id = 2131362522;
        } else if (((StarView) rootView.findViewById(2131362523)) == null) {
            id = 2131362523;
        } else {
            // Unlike the earlier checks, this result is kept and handed to the constructor.
            View contentView = rootView.findViewById(2131362592);
            if (contentView != null) {
                // the root must be a ConstraintLayout
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                return new ActivityRatingEmpowerBottomSheetBinding(contentView).withRoot(rootView);
            }
            id = 2131362592;
        }
        // Shared exit for every missing view; getResourceName turns the stored integer into the
        // resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
