/*
 * Empty abstract marker base for fragment-level generated components.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentEntryPointBase implements GeneratedComponent {
}
