package app.di;

public final class FragmentComponentHolder {
    public final ActivityComponent activityComponent;
    public final SingletonComponent activityRetainedComponent;
    public final AppComponent singletonComponent;

    /**
     * Stores the three enclosing components unchanged; this holder has no behavior.
     */
    public FragmentComponentHolder(AppComponent appComponent, SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }
}
