/*
 * Declares DEFAULT_VALUE as zero, with the same name and value as EditConstants.
 */
package app.edit;

public final class EditDefaults {
    public static final int DEFAULT_VALUE = 0;
}
