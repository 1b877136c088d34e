/*
 * Builds a platform DelegateLastClassLoader for dexPath with the given loader as parent; this
 * loader searches its own dex path before asking the parent.
 */
package app.classloader;

import dalvik.system.DelegateLastClassLoader;

public final class DelegatingClassLoaderFactory {
    public static DelegateLastClassLoader createLoader(ClassLoader loader, String dexPath) {
        return new DelegateLastClassLoader(dexPath, loader);
    }
}
