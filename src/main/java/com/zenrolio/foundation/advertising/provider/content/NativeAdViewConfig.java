package com.zenrolio.foundation.advertising.provider.content;

/**
 * How one placement shows a native ad: its name, the layout, the primary colour (-1 for the
 * default one) and whether attach and detach of the view count as shown and closed.
 */
public class NativeAdViewConfig {
    private final String placement;
    private final NativeAdViewType viewType;
    private final int primaryColor;
    private final boolean subscribeToAttachStateChanges;

    public NativeAdViewConfig(String placement, NativeAdViewType viewType, int primaryColor, boolean subscribeToAttachStateChanges) {
        this.placement = placement;
        this.viewType = viewType;
        this.primaryColor = primaryColor;
        this.subscribeToAttachStateChanges = subscribeToAttachStateChanges;
    }

    public String getPlacement() {
        return placement;
    }

    public NativeAdViewType getViewType() {
        return viewType;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public boolean shouldSubscribeToAttachStateChanges() {
        return subscribeToAttachStateChanges;
    }
}
