/*
 * Binds the user reviews block: the ViewPager2 of reviews and its TabLayout, both found by id
 * under the root. bind accepts any view; a missing view throws from the shared required helper,
 * and the pager is checked first.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** view_user_reviews: the reviews pager and its page indicator. */
public final class ViewUserReviewsBinding implements ViewBinding {
    private final View root;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    private ViewUserReviewsBinding(View root) {
        this.root = root;
        pager = ViewPlansHorizontalBinding.required(root, R.id.pager);
        tabLayout = ViewPlansHorizontalBinding.required(root, R.id.tabLayout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewUserReviewsBinding bind(View view) {
        return new ViewUserReviewsBinding(view);
    }
}
