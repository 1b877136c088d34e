/*
 * Holds the views of one inflated app-open screen, looked up once by id so that callers reach them
 * as fields.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrolio.foundation.advertising.inhouse.appopen.R;

/**
 * The views of the layout app_open_cross_promo_activity.
 */
public final class AppOpenLanviTecActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView advertisementTextView;
    public final ShapeableImageView appIcon;
    public final TextView appName;
    public final LinearLayout lanviTecFeatures;
    public final View installButton;
    /**
     * This is the same id that View.showRemoveAdsButton looks up to show or hide the button.
     */
    public final View removeAds;
    public final TextView removeAdsText;
    public final FrameLayout continueLayout;
    public final View continueToApp;
    public final ImageView thisAppIcon;
    public final TextView thisAppName;
    public final View progressIndicator;

    /**
     * Each field comes from findViewById on the root. An id absent from the layout leaves that
     * field null, and a view whose type differs from the field's type throws ClassCastException
     * here.
     */
    private AppOpenLanviTecActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        advertisementTextView = rootView.findViewById(R.id.advertisementTextView);
        appIcon = rootView.findViewById(R.id.appIcon);
        appName = rootView.findViewById(R.id.appName);
        lanviTecFeatures = rootView.findViewById(R.id.lanviTecFeatures);
        installButton = rootView.findViewById(R.id.installButton);
        removeAds = rootView.findViewById(R.id.removeAds);
        removeAdsText = rootView.findViewById(R.id.removeAdsText);
        continueLayout = rootView.findViewById(R.id.continueLayout);
        continueToApp = rootView.findViewById(R.id.continueToApp);
        thisAppIcon = rootView.findViewById(R.id.thisAppIcon);
        thisAppName = rootView.findViewById(R.id.thisAppName);
        progressIndicator = rootView.findViewById(R.id.progressIndicator);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the layout's root FrameLayout, or the cast throws ClassCastException.
     * Nothing is inflated here; existing views are only bound.
     */
    public static AppOpenLanviTecActivityBinding bind(View rootView) {
        return new AppOpenLanviTecActivityBinding((FrameLayout) rootView);
    }
}
