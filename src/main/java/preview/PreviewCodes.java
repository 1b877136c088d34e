/*
 * Holds one constant, DEFAULT_CODE, equal to zero.
 */
package preview;

public final class PreviewCodes {
  public static final int DEFAULT_CODE = 0;
}
