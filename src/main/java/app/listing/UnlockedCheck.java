/*
 * Returns Boolean.TRUE unless the host DocListView's UI state is ListViewState.Locked;
 * ItemSelectionPredicate checks it before allowing selection.
 */
package app.listing;

public final class UnlockedCheck implements Ub.a_2 {
    public UnlockedCheck(DocListView listView) {
        this.host = listView;
    }

    public final DocListView host;

    @Override
    public final Object invoke() {
        bc.l_2<Object>[] kPropertyArr = DocListView.properties;
        return Boolean.valueOf(!(this.host.getUiState() instanceof ListViewState.Locked));
    }
}
