/*
 * One shared ItemDetails whose position and key are the maximum int and long values, which
 * ItemSelectionPredicate refuses to select.
 */
package app.listing;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class NoLimitKeyProvider extends ItemDetailsLookup.ItemDetails<Long> {
    public static final NoLimitKeyProvider INSTANCE = new NoLimitKeyProvider();

    @Override
    public final int getPosition() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Long getSelectionKey() {
        return Long.MAX_VALUE;
    }
}
