package layout.measure;

/**
 * Fixes the TypedListener type argument to Object.
 */
public interface ValueListener extends TypedListener<Object> {
}
