/*
 * Reports the position and key of the row bound to one TrackViewHolder.
 */
package app.listing;

import J3.u_2;

public final class ItemKeyProvider extends u_2.a_2<Long> {
    public final TrackViewHolder holder;

    public ItemKeyProvider(TrackViewHolder trackViewHolder) {
        this.holder = trackViewHolder;
    }

    @Override
    public final int a() {
        // Gives RecyclerView.NO_POSITION (-1) if the holder is not bound to an adapter.
        return this.holder.getBindingAdapterPosition();
    }

    @Override
    public final Long b() {
        return this.holder.getItemId();
    }
}
