/*
 * Holds one shared instance, exposed through INSTANCE.
 */
package com.zenrolio.foundation.android;

public final class AppEnvironment {
    public static final AppEnvironment INSTANCE = new AppEnvironment();
}
