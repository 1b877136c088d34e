/*
 * Binds the edit screen layout: bind looks up the bottom bar, pager and toolbar under a given root
 * view, fails fast if one is missing, and returns an object that exposes the three views as fields
 * and the root through getRoot. The constructor leaves root unset and only bind fills it, via
 * withRoot, so a binding built directly returns null from getRoot.
 */
package com.zenrolio.pdfscanner.feature.edit.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.edit.R;
import com.zenrolio.pdfscanner.feature.edit.widget.bottombar.EditBottomBar;
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager;
import com.zenrolio.pdfscanner.feature.edit.widget.toolbar.Toolbar;

public final class FragmentEditBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private FragmentEditBinding withRoot(View root) {
        this.root = root;
        return this;
    }


    public final EditBottomBar bottomBar;

    public final EditPager pager;

    public final Toolbar toolbar;

    public FragmentEditBinding(
        EditBottomBar bottomBar,
        EditPager pager,
        Toolbar toolbar) {
        this.bottomBar = bottomBar;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    public static FragmentEditBinding bind(View rootView) {
        int id;
        // Any failed lookup falls through this label to the error below. id always holds the ID of
        // the last view searched, so the message names the first missing one: for example
        // R.id.pager when the bottom bar exists but the pager does not.
        missingId: {
            id = R.id.bottom_bar;
            EditBottomBar bottomBar = (EditBottomBar) rootView.findViewById(id);
            if (bottomBar != null) {
                id = R.id.pager;
                EditPager pager = (EditPager) rootView.findViewById(id);
                if (pager != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                    if (toolbar != null) {
                        // The root view must be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new FragmentEditBinding(bottomBar, pager, toolbar).withRoot(rootView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
