/*
 * The injection entry point that DocumentFragmentBase casts its component to.
 */
package app.dialog3;

public interface DocumentFragmentInjector {
    void injectMembers(PasswordDialog passwordDialog);
}
