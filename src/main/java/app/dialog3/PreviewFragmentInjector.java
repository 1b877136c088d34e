package app.dialog3;

/**
 * The fragment component's entry point for MessageDialog (PreviewFragmentBase casts the component to it on its
 * first attach); the dialog has no injected members.
 */
public interface PreviewFragmentInjector {
}
