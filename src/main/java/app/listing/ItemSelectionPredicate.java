/*
 * Decides whether a row may be selected, by position or by key. It rejects sentinel values and
 * allows selection only while UnlockedCheck returns true.
 */
package app.listing;

import J3.Q_2;

public final class ItemSelectionPredicate extends Q_2.c_2<Long> {
    public final UnlockedCheck selectable;

    public ItemSelectionPredicate(UnlockedCheck unlockedCheck) {
        this.selectable = unlockedCheck;
    }

    // The sentinel position and key of NoLimitKeyProvider are never selectable.
    @Override
    public final boolean a(int position) {
        NoLimitKeyProvider.INSTANCE.getClass();
        return position != Integer.MAX_VALUE && ((Boolean) this.selectable.invoke()).booleanValue();
    }

    @Override
    public final boolean b(Object item) {
        long key = ((Number) item).longValue();
        NoLimitKeyProvider.INSTANCE.getClass();
        // Key -1 is refused as well, and the sentinel checks short-circuit before UnlockedCheck is
        // called. Example: key 7 while the list is Locked gives false.
        return key != Long.MAX_VALUE && key != -1 && ((Boolean) this.selectable.invoke()).booleanValue();
    }
}
