/*
 * Wraps the Context that ApplicationProvider reads to find the Application.
 */
package app.di.context;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
