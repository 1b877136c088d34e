// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area where a native ad's main image or video goes; empty for a placeholder ad. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
