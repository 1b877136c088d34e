package app.abtest;

import callbacks.TimeoutListener;

import java.util.Iterator;
import java.util.List;

/**
 * The timeout callback of an experiment fetch: a timeout is ignored, the complete callback that
 * follows it records the attempt. (R8 had merged AppLovin JSON helpers into this class; those
 * members are left out.)
 */
public final class AdJsonHelper implements TimeoutListener {
    /**
     * ["a","b","c"] gives "a,b,c", and an empty list gives "". Every element must be a
     * CharSequence, or the cast throws ClassCastException.
     */
    public static String joinWithComma(List list) {
        StringBuilder builder = new StringBuilder();
        Iterator it = list.iterator();
        if (it.hasNext()) {
            while (true) {
                builder.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                builder.append((CharSequence) ",");
            }
        }
        return builder.toString();
    }

    @Override
    public void onTimeout() {
    }
}
