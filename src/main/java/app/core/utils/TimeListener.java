/*
 * Callback contract that receives a single long time value on each tick.
 */
package app.core.utils;

public interface TimeListener {
    void onTick(long time);
}
