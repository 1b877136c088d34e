package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;

/**
 * Only the view under 2131362592 is stored; every other ID checked in bind must exist but is not
 * kept.
 */
public final class ActivityRatingEmpowerBottomSheetBinding implements a_2 {
    public final View contentView;

    public ActivityRatingEmpowerBottomSheetBinding(View view) {
        this.contentView = view;
    }

    /**
     * Checks run in the order shown and stop at the first ID whose c_2.d result is null. The
     * exception names only that ID, even if later views are also absent.
     */
    public static ActivityRatingEmpowerBottomSheetBinding bind(View rootView) {
        int id;
        if (((ConstraintLayout) c_2.d(2131361929, rootView)) == null) {
            id = 2131361929;
        } else if (((RedistButton) c_2.d(2131361957, rootView)) == null) {
            id = 2131361957;
        } else if (((RedistButton) c_2.d(2131361962, rootView)) == null) {
            id = 2131361962;
        } else if (((AppCompatImageView) c_2.d(2131361990, rootView)) == null) {
            id = 2131361990;
        } else if (((ImageView) c_2.d(2131362096, rootView)) == null) {
            id = 2131362096;
        } else if (((ImageView) c_2.d(2131362115, rootView)) == null) {
            id = 2131362115;
        } else if (((ImageView) c_2.d(2131362215, rootView)) == null) {
            id = 2131362215;
        } else if (((TextView) c_2.d(2131362273, rootView)) == null) {
            id = 2131362273;
        } else if (((TextView) c_2.d(2131362274, rootView)) == null) {
            id = 2131362274;
        } else if (((TextView) c_2.d(2131362411, rootView)) == null) {
            id = 2131362411;
        } else if (((FrameLayout) c_2.d(2131362412, rootView)) == null) {
            id = 2131362412;
        } else if (((TextView) c_2.d(2131362413, rootView)) == null) {
            id = 2131362413;
        } else if (((LinearLayout) c_2.d(2131362414, rootView)) == null) {
            id = 2131362414;
        } else if (((StarView) c_2.d(2131362519, rootView)) == null) {
            id = 2131362519;
        } else if (((StarView) c_2.d(2131362520, rootView)) == null) {
            id = 2131362520;
        } else if (((StarView) c_2.d(2131362521, rootView)) == null) {
            id = 2131362521;
        } else if (((StarView) c_2.d(2131362522, rootView)) == null) {
            id = 2131362522;
        } else if (((StarView) c_2.d(2131362523, rootView)) == null) {
            id = 2131362523;
        } else {
            // The stored view is checked last, so it is reached only after all eighteen earlier
            // IDs have passed.
            View contentView = c_2.d(2131362592, rootView);
            if (contentView != null) {
                // the root must be a ConstraintLayout
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                return new ActivityRatingEmpowerBottomSheetBinding(contentView);
            }
            id = 2131362592;
        }
        // Reached only after a failed check; id always holds the ID of that check here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
