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

public final class ActivityRatingEmpowerBinding implements a_2 {
    public final View footer;
    public final View header;
    public final View rootView;

    public ActivityRatingEmpowerBinding(View view, View view2, View view3) {
        rootView = view;
        header = view2;
        footer = view3;
    }

    /**
     * Checks every required child of the rating layout. It keeps only the root, the first view
     * found as header and the last as footer.
     */
    public static ActivityRatingEmpowerBinding bind(View view) {
        View view2 = view;
        // i is updated before each required lookup, so the exception names the first missing
        // child.
        int i = 2131361929;
        View header2 = c_2.d(2131361929, view2);
        if (header2 != null) {
            i = 2131361957;
            if (((RedistButton) c_2.d(2131361957, view2)) != null) {
                i = 2131361962;
                if (((RedistButton) c_2.d(2131361962, view2)) != null) {
                    i = 2131361990;
                    if (((AppCompatImageView) c_2.d(2131361990, view2)) != null) {
                        i = 2131362096;
                        if (((ImageView) c_2.d(2131362096, view2)) != null) {
                            i = 2131362115;
                            if (((ImageView) c_2.d(2131362115, view2)) != null) {
                                // This lookup and the second ConstraintLayout lookup are optional.
                                // Their results are unused, and a null does not fail binding.
                                ConstraintLayout constraintLayout = (ConstraintLayout) c_2.d(2131362186, view2);
                                i = 2131362215;
                                if (((ImageView) c_2.d(2131362215, view2)) != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) c_2.d(2131362246, view2);
                                    i = 2131362273;
                                    if (((TextView) c_2.d(2131362273, view2)) != null) {
                                        i = 2131362274;
                                        if (((TextView) c_2.d(2131362274, view2)) != null) {
                                            i = 2131362411;
                                            if (((TextView) c_2.d(2131362411, view2)) != null) {
                                                i = 2131362412;
                                                if (((FrameLayout) c_2.d(2131362412, view2)) != null) {
                                                    i = 2131362413;
                                                    if (((TextView) c_2.d(2131362413, view2)) != null) {
                                                        i = 2131362414;
                                                        if (((LinearLayout) c_2.d(2131362414, view2)) != null) {
                                                            i = 2131362519;
                                                            // All five star views are required, each under its
                                                            // own id.
                                                            if (((StarView) c_2.d(2131362519, view2)) != null) {
                                                                i = 2131362520;
                                                                if (((StarView) c_2.d(2131362520, view2)) != null) {
                                                                    i = 2131362521;
                                                                    if (((StarView) c_2.d(2131362521, view2)) != null) {
                                                                        i = 2131362522;
                                                                        if (((StarView) c_2.d(2131362522, view2)) != null) {
                                                                            i = 2131362523;
                                                                            if (((StarView) c_2.d(2131362523, view2)) != null) {
                                                                                i = 2131362592;
                                                                                View footer2 = c_2.d(2131362592, view2);
                                                                                if (footer2 != null) {
                                                                                    // The root is kept as a plain View, so no root type
                                                                                    // is enforced here.
                                                                                    return new ActivityRatingEmpowerBinding(view2, header2, footer2);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message. It throws
        // instead if the id has no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
