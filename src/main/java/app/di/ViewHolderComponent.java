package app.di;

import android.view.View;

/**
 * Holds the app and activity components for a view; view is public and mutable.
 */
public final class ViewHolderComponent {
    public final ActivityComponent activityComponent;
    public final AppComponent singletonComponent;
    public View view;

    public ViewHolderComponent(AppComponent appComponent, SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
