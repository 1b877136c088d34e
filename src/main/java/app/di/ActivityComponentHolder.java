package app.di;

public final class ActivityComponentHolder {
    public final AppComponent singletonComponent;
    public final SingletonComponent activityRetainedComponent;

    /**
     * Stores both components exactly as passed and adds no behavior.
     */
    public ActivityComponentHolder(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
    }
}
