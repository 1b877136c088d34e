/*
 * Binds the rating layout and keeps only the root, a header and a footer, all as plain Views.
 * Nineteen lookups are required and checked one after another; the first that returns null ends
 * bind with a NullPointerException naming its id. The required set includes two RedistButtons,
 * five StarViews, four image views, four TextViews, a FrameLayout and a LinearLayout, all checked
 * but not stored. Two ConstraintLayouts are looked up without any check.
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

public final class ActivityRatingEmpowerBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ActivityRatingEmpowerBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final View footer;
    public final View header;
    public final View rootView;

    /**
     * The arguments are root, header and footer in that order. Because all three are plain Views,
     * swapping them still compiles but gives the fields the wrong views.
     */
    public ActivityRatingEmpowerBinding(View view, View view2, View view3) {
        rootView = view;
        header = view2;
        footer = view3;
    }

    public static ActivityRatingEmpowerBinding bind(View view) {
        View view2 = view;
        // i is set before each checked lookup, so the failure message names the view that was
        // missing.
        int i = 2131361929;
        // The header is required but typed only as View, so any view class at this id passes.
        View header2 = view2.findViewById(2131361929);
        if (header2 != null) {
            i = 2131361957;
            // The cast throws ClassCastException if this id resolves to a view of another type,
            // before the null check is reached.
            if (((RedistButton) view2.findViewById(2131361957)) != null) {
                i = 2131361962;
                if (((RedistButton) view2.findViewById(2131361962)) != null) {
                    i = 2131361990;
                    if (((AppCompatImageView) view2.findViewById(2131361990)) != null) {
                        i = 2131362096;
                        if (((ImageView) view2.findViewById(2131362096)) != null) {
                            i = 2131362115;
                            if (((ImageView) view2.findViewById(2131362115)) != null) {
                                // This lookup is unchecked: the ConstraintLayout may be absent,
                                // and since i is not changed here it never appears in the error
                                // message.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view2.findViewById(2131362186);
                                i = 2131362215;
                                if (((ImageView) view2.findViewById(2131362215)) != null) {
                                    // This lookup is also unchecked, like the earlier layout, and
                                    // its result is not kept.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view2.findViewById(2131362246);
                                    i = 2131362273;
                                    if (((TextView) view2.findViewById(2131362273)) != null) {
                                        i = 2131362274;
                                        if (((TextView) view2.findViewById(2131362274)) != null) {
                                            i = 2131362411;
                                            if (((TextView) view2.findViewById(2131362411)) != null) {
                                                i = 2131362412;
                                                if (((FrameLayout) view2.findViewById(2131362412)) != null) {
                                                    i = 2131362413;
                                                    if (((TextView) view2.findViewById(2131362413)) != null) {
                                                        i = 2131362414;
                                                        if (((LinearLayout) view2.findViewById(2131362414)) != null) {
                                                            i = 2131362519;
                                                            // Each of the five star views below must exist, and
                                                            // the first one missing aborts the bind.
                                                            if (((StarView) view2.findViewById(2131362519)) != null) {
                                                                i = 2131362520;
                                                                if (((StarView) view2.findViewById(2131362520)) != null) {
                                                                    i = 2131362521;
                                                                    if (((StarView) view2.findViewById(2131362521)) != null) {
                                                                        i = 2131362522;
                                                                        if (((StarView) view2.findViewById(2131362522)) != null) {
                                                                            i = 2131362523;
                                                                            if (((StarView) view2.findViewById(2131362523)) != null) {
                                                                                i = 2131362592;
                                                                                // The footer is looked up last, so it is checked
                                                                                // only after every other required view has been
                                                                                // found.
                                                                                View footer2 = view2.findViewById(2131362592);
                                                                                if (footer2 != null) {
                                                                                    // view2 is the same reference as view, so rootView
                                                                                    // and getRoot both return the view passed to bind.
                                                                                    return new ActivityRatingEmpowerBinding(view2, header2, footer2).withRoot(view);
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
        // getResourceName may throw Resources.NotFoundException for an id without a name, and that
        // would replace this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
