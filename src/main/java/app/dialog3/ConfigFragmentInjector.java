/*
 * The injection entry point that ConfigFragmentBase casts its component to.
 */
package app.dialog3;

public interface ConfigFragmentInjector {
    void injectMembers(ProgressDialog progressDialog);
}
