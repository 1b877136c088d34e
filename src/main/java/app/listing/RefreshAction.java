/*
 * Posts DispatchRunnable(host, 6) to the host's RecyclerView, whatever Integer values it receives.
 */
package app.listing;

import Fb.A_2;
import app.callbacks2.DispatchRunnable;

public final class RefreshAction implements Ub.p_2 {
    public RefreshAction(DocListView listView) {
        this.host = listView;
    }

    public final DocListView host;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        ((Integer) obj2).getClass();
        bc.l_2<Object>[] kPropertyArr = DocListView.properties;
        DocListView listView = this.host;
        // Posting puts the runnable on the view's message queue instead of running it inside this
        // call.
        listView.recyclerView.post(new DispatchRunnable(listView, 6));
        return A_2.a;
    }
}
