package com.zenrolio.foundation.advertising.provider.content;

/**
 * The layouts a native ad can be shown in.
 */
public enum NativeAdViewType {
    TEMPLATE_SMALL,
    TEMPLATE_MEDIUM
}
