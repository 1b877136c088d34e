/*
 * Smooth-scrolls the host's RecyclerView to the given position, but only when the second argument
 * is 1 and the list shows ListViewState.Content.
 */
package app.listing;

import Fb.A_2;

public final class ScrollToPositionAction implements Ub.p_2 {
    public ScrollToPositionAction(DocListView listView) {
        this.host = listView;
    }

    public final DocListView host;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int position = (Integer) obj;
        int typeHint = (Integer) obj2;
        bc.l_2<Object>[] kPropertyArr = DocListView.properties;
        // Example: (5, 1) while Content scrolls to position 5; (5, 0), or any other state such as
        // Locked, does nothing.
        if (typeHint == 1) {
            DocListView listView = this.host;
            if (listView.getUiState() instanceof ListViewState.Content) {
                listView.recyclerView.smoothScrollToPosition(position);
            }
        }
        return A_2.a;
    }
}
