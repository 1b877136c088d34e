/*
 * Empty view-with-fragment component; all members come from FragmentEntryPointBase.
 */
package app.di;

public final class ViewComponent extends FragmentEntryPointBase implements dagger.hilt.android.components.ViewWithFragmentComponent {
}
