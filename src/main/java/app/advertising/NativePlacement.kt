package app.advertising

import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType

/**
 * Where a native ad is shown, and the template it is shown in.
 */
enum class NativePlacement(val viewType: NativeAdViewType) {
    LIST_ITEM(NativeAdViewType.TEMPLATE_SMALL),
    EMPTY_LIST(NativeAdViewType.TEMPLATE_MEDIUM),
    SETTINGS(NativeAdViewType.TEMPLATE_SMALL),
}
