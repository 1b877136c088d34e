// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner. A load answers on the main thread: a placeholder banner (the word "Ad" on grey, the banner's
 * size) and onAdLoaded, with onAdImpression when the view is on screen; or onAdFailedToLoad for a
 * request without an ad unit id or size.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
        requestLayout();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Null until a banner has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        PlaceholderAds.post(() -> {
            if (destroyed) {
                return;
            }
            LoadAdError error = PlaceholderAds.checkRequest(adUnitId, request);
            if (error == null && adSize == null) {
                error = new LoadAdError(PlaceholderAds.ERROR_CODE_INVALID_REQUEST, "The ad size must be set before loadAd is called.", PlaceholderAds.DOMAIN);
            }
            AdListener listener = adListener;
            if (error != null) {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
                return;
            }
            responseInfo = ResponseInfo.placeholder();
            if (getChildCount() == 0) {
                addView(PlaceholderAds.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            requestLayout();
            if (listener != null) {
                listener.onAdLoaded();
                if (isAttachedToWindow() && getVisibility() == View.VISIBLE) {
                    listener.onAdImpression();
                }
            }
        });
    }

    /** A placeholder banner has nothing running (no refresh, no video) to pause. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        responseInfo = null;
        adListener = null;
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize size = adSize;
        if (size != null && responseInfo != null && !destroyed) {
            int height = size.getHeightInPixels(getContext());
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
