/*
 * Binds the drawer's content panel, a CrossPromotionDrawerVerticalLayout that must contain the
 * items drawerAdFree, drawerDebug, drawerFeedback, drawerPrivacyPolicy and drawerSettings. bind
 * requires all five items under the root and throws an error naming the first absent one. The
 * resulting binding exposes only the root, through getRoot.
 */
package com.zenrolio.pdfscanner.feature.list.databinding;


import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.drawer.DrawerTextItem;
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerVerticalLayout;
import com.zenrolio.foundation.android.userinteraction.drawer.RemoveAdsDrawerListItem;
import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerDebugItem;
import com.zenrolio.pdfscanner.feature.list.R;

public final class IncludeDrawerContentBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }


    /**
     * Nothing in this class but bind sets root, so a binding created with new returns null from
     * getRoot.
     */
    public static IncludeDrawerContentBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups go drawerAdFree, drawerDebug, drawerFeedback, drawerPrivacyPolicy,
            // drawerSettings. The first null leaves id on that item, so a layout without
            // drawerDebug reports drawerDebug even if later items are also missing.
            id = R.id.drawerAdFree;
            RemoveAdsDrawerListItem drawerAdFree = (RemoveAdsDrawerListItem) rootView.findViewById(id);
            if (drawerAdFree != null) {
                id = R.id.drawerDebug;
                DrawerDebugItem drawerDebug = (DrawerDebugItem) rootView.findViewById(id);
                if (drawerDebug != null) {
                    id = R.id.drawerFeedback;
                    DrawerTextItem drawerFeedback = (DrawerTextItem) rootView.findViewById(id);
                    if (drawerFeedback != null) {
                        id = R.id.drawerPrivacyPolicy;
                        DrawerTextItem drawerPrivacyPolicy = (DrawerTextItem) rootView.findViewById(id);
                        if (drawerPrivacyPolicy != null) {
                            id = R.id.drawerSettings;
                            DrawerTextItem drawerSettings = (DrawerTextItem) rootView.findViewById(id);
                            if (drawerSettings != null) {
                                // The root view must be a CrossPromotionDrawerVerticalLayout
                                CrossPromotionDrawerVerticalLayout root = (CrossPromotionDrawerVerticalLayout) rootView;
                                IncludeDrawerContentBinding binding = new IncludeDrawerContentBinding();
                                // root is assigned directly since this class has no withRoot
                                // helper. The local is already cast, so a wrong root type fails
                                // before this point.
                                binding.root = root;
                                return binding;
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
