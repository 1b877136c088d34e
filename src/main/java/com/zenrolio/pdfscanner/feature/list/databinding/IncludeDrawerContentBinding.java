package com.zenrolio.pdfscanner.feature.list.databinding;

import Db.c_2;

import android.view.View;

import c4.a_2;

import com.zenrolio.foundation.android.components.drawer.DrawerTextItem;
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerVerticalLayout;
import com.zenrolio.foundation.android.userinteraction.drawer.RemoveAdsDrawerListItem;
import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerDebugItem;
import com.zenrolio.pdfscanner.feature.list.R;

/**
 * Drawer content binding that keeps no view references; bind() only checks that the five drawer
 * items exist and the root type.
 */
public final class IncludeDrawerContentBinding implements a_2 {

    public static IncludeDrawerContentBinding bind(View rootView) {
        int id;
        // Checked in order: drawerAdFree, drawerDebug, drawerFeedback, drawerPrivacyPolicy,
        // drawerSettings; id holds the current one, so the error names the first missing item.
        missingId: {
            id = R.id.drawerAdFree;
            RemoveAdsDrawerListItem drawerAdFree = (RemoveAdsDrawerListItem) c_2.d(id, rootView);
            if (drawerAdFree != null) {
                id = R.id.drawerDebug;
                DrawerDebugItem drawerDebug = (DrawerDebugItem) c_2.d(id, rootView);
                if (drawerDebug != null) {
                    id = R.id.drawerFeedback;
                    DrawerTextItem drawerFeedback = (DrawerTextItem) c_2.d(id, rootView);
                    if (drawerFeedback != null) {
                        id = R.id.drawerPrivacyPolicy;
                        DrawerTextItem drawerPrivacyPolicy = (DrawerTextItem) c_2.d(id, rootView);
                        if (drawerPrivacyPolicy != null) {
                            id = R.id.drawerSettings;
                            DrawerTextItem drawerSettings = (DrawerTextItem) c_2.d(id, rootView);
                            // Root type is checked only after all five items are found; a wrong
                            // type throws ClassCastException.
                            if (drawerSettings != null) {
                                // The root view must be a CrossPromotionDrawerVerticalLayout
                                CrossPromotionDrawerVerticalLayout root = (CrossPromotionDrawerVerticalLayout) rootView;
                                return new IncludeDrawerContentBinding();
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
