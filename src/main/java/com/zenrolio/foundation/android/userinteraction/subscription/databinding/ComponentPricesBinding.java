/*
 * Binds a layout rooted in a ConstraintLayout that holds text views, their FrameLayout containers
 * and a RedistButton. bind looks up eight views that it stores, plus a Space it only checks, and
 * throws a NullPointerException naming the first one missing. On success it builds the binding and
 * then runs withPlans, which fills five more fields by named resource ids without requiring them.
 * Callers must therefore treat the final fields as present after bind, and the five later fields
 * as possibly null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class ComponentPricesBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ComponentPricesBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    /**
     * The nine final fields are set once by the constructor and cannot be reassigned.
     */
    public final NoEmojiSupportTextView discountPriceText;
    public final FrameLayout originalPriceContainer;
    public final NoEmojiSupportTextView originalPriceText;
    public final NoEmojiSupportTextView periodText;
    public final FrameLayout periodContainer;
    public final FrameLayout priceContainer;
    public final NoEmojiSupportTextView priceText;
    public final RedistButton purchaseButton;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are assigned by position, not by name, so bind must keep this order: root, two
     * texts, a container, a text, a container, the button, a text and a container.
     */
    public ComponentPricesBinding(ConstraintLayout constraintLayout, NoEmojiSupportTextView noEmojiSupportTextView, NoEmojiSupportTextView noEmojiSupportTextView2, FrameLayout frameLayout, NoEmojiSupportTextView noEmojiSupportTextView3, FrameLayout frameLayout2, RedistButton redistButton, NoEmojiSupportTextView noEmojiSupportTextView4, FrameLayout frameLayout3) {
        this.rootLayout = constraintLayout;
        this.originalPriceText = noEmojiSupportTextView;
        this.discountPriceText = noEmojiSupportTextView2;
        this.originalPriceContainer = frameLayout;
        this.priceText = noEmojiSupportTextView3;
        this.priceContainer = frameLayout2;
        this.purchaseButton = redistButton;
        this.periodText = noEmojiSupportTextView4;
        this.periodContainer = frameLayout3;
    }

    /**
     * Each lookup is nested inside the success of the previous one, so only the first missing view
     * is reported.
     */
    public static ComponentPricesBinding bind(View view) {
        int id;
        NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) view.findViewById(2131361878);
        if (noEmojiSupportTextView != null) {
            NoEmojiSupportTextView noEmojiSupportTextView2 = (NoEmojiSupportTextView) view.findViewById(2131362339);
            if (noEmojiSupportTextView2 != null) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(2131362340);
                if (frameLayout != null) {
                    NoEmojiSupportTextView noEmojiSupportTextView3 = (NoEmojiSupportTextView) view.findViewById(2131362341);
                    if (noEmojiSupportTextView3 != null) {
                        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(2131362389);
                        if (frameLayout2 != null) {
                            RedistButton redistButton = (RedistButton) view.findViewById(2131362408);
                            if (redistButton != null) {
                                // A missing Space fails the bind like any other required view,
                                // even though no field keeps it.
                                if (((Space) view.findViewById(2131362503)) == null) {
                                    id = 2131362503;
                                } else {
                                    NoEmojiSupportTextView noEmojiSupportTextView4 = (NoEmojiSupportTextView) view.findViewById(2131362604);
                                    if (noEmojiSupportTextView4 != null) {
                                        FrameLayout frameLayout3 = (FrameLayout) view.findViewById(2131362606);
                                        if (frameLayout3 != null) {
                                            // The root is cast to ConstraintLayout and throws
                                            // ClassCastException for another type; withRoot stores
                                            // the root, then withPlans fills the optional fields
                                            // on the same instance.
                                            return new ComponentPricesBinding((ConstraintLayout) view, noEmojiSupportTextView, noEmojiSupportTextView2, frameLayout, noEmojiSupportTextView3, frameLayout2, redistButton, noEmojiSupportTextView4, frameLayout3).withRoot(view).withPlans(view);
                                        }
                                        id = 2131362606;
                                    } else {
                                        id = 2131362604;
                                    }
                                }
                            } else {
                                id = 2131362408;
                            }
                        } else {
                            id = 2131362389;
                        }
                    } else {
                        id = 2131362341;
                    }
                } else {
                    id = 2131362340;
                }
            } else {
                id = 2131362339;
            }
        } else {
            id = 2131361878;
        }
        // Turns the recorded id into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }

    /** The plan selector's container, the trial info link, the trial caption's size placeholder, the instalment row and the free-trial toggle. */
    public FrameLayout plansContainer;
    public android.widget.TextView footerLink;
    public android.widget.TextView trialTextPlaceholder;
    public FrameLayout installmentContainer;
    public androidx.appcompat.widget.SwitchCompat trialToggle;

    /**
     * Unlike the lookups in bind, these are not null-checked: a field stays null when the layout
     * lacks that id, so callers must check before use. findViewById's generic result is cast to
     * each field's type, so a view of another type throws ClassCastException here.
     */
    private ComponentPricesBinding withPlans(View view) {
        plansContainer = view.findViewById(com.zenrolio.foundation.android.userinteraction.subscription.R.id.plans_container);
        footerLink = view.findViewById(com.zenrolio.foundation.android.userinteraction.subscription.R.id.footer_link);
        trialTextPlaceholder = view.findViewById(com.zenrolio.foundation.android.userinteraction.subscription.R.id.trial_text_placeholder);
        installmentContainer = view.findViewById(com.zenrolio.foundation.android.userinteraction.subscription.R.id.installment_container);
        trialToggle = view.findViewById(com.zenrolio.foundation.android.userinteraction.subscription.R.id.trial_toggle);
        return this;
    }
}
