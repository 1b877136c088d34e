package layout.measure;

/**
 * Fixes the GeneratedComponentManager type argument to Object: implemented by the Hilt views.
 */
public interface ValueListener extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
