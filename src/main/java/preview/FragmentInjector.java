/*
 * Injection entry point that HiltBaseFragment casts its component to before injecting a
 * PreviewFragment.
 */
package preview;

public interface FragmentInjector {
  void inject(PreviewFragment previewFragment);
}
