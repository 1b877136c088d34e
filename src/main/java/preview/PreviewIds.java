/*
 * Holds one constant, DEFAULT_ID, equal to zero.
 */
package preview;

public final class PreviewIds {
  public static final int DEFAULT_ID = 0;
}
