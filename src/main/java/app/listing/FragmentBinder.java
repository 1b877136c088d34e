/*
 * Callback contract that binds a DocListView fragment to its implementer.
 */
package app.listing;

public interface FragmentBinder {
    void bindFragment(DocListView fragment);
}
