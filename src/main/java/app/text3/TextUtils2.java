package app.text3;

final public class TextUtils2 {
    public final static int DEFAULT_INDEX = 0;

    static {
        "0123456789abcdef".toCharArray();
    }

    /**
     * <p>Build a concise description of the specified Throwable:
     * its <code>toString()</code>, with a note appended when it carries no message.
     * @param throwable the Throwable to describe
     * @return String for a throwable.
     */
    static public String describeThrowable(Throwable throwable) {
        // throwable must not be null.
        if (throwable.getMessage() != null) return throwable.toString();

        return throwable.toString() + ": (no message supplied)";
    }

    /**
     * Attempt a reasonable description of a (potentially) unknown value.
     *
     * @param value the potential value
     * @return the quoted value, "(null)" for null, or a description of the
     *         exception thrown by the value's toString()
     */
    static public String quoteValue(Object value) {
        if (value == null) return "(null)";

        // Only a RuntimeException thrown by toString() is caught, and anything else propagates. A
        // message-less one gives "(java.lang.IllegalStateException: (no message supplied))".
        try {
            return "'" + value.toString() + "'";
        } catch (RuntimeException e) {
            return "(" + describeThrowable(e) + ")";
        }
    }
}
