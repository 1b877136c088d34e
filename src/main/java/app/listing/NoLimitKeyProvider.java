package app.listing;

import J3.u_2;

/**
 * Sentinel provider; ItemSelectionPredicate rejects both of its values.
 */
public final class NoLimitKeyProvider extends u_2.a_2<Long> {
    public static final NoLimitKeyProvider INSTANCE = new NoLimitKeyProvider();

    @Override
    public final int a() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Long b() {
        return Long.MAX_VALUE;
    }
}
