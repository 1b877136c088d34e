/*
 * A two-argument Kotlin function that holds five no-argument callbacks. When invoked with a
 * DisplayState, it passes the callbacks, that state and a flags value to AbTestRunner.run, then
 * returns Unit.
 */
package app.bottombar.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.flags.Flags;

import app.display.DisplayState;

import app.abtest2.AbTestRunner;

public final class BottomBarInvoker implements Function2 {
    public final Function0 first;
    public final Function0 fourth;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fifth;

    public BottomBarInvoker(Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, int variant) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object state, Object changed) {
        // state must be a DisplayState and changed must be an Integer, or the casts throw
        // ClassCastException. The getClass call on changed also throws NullPointerException if
        // changed is null.
        DisplayState displayState = (DisplayState) state;
        ((Integer) changed).getClass();
        int flags = Flags.flag(1);
        AbTestRunner.run(this.first, this.second, this.third, this.fourth, this.fifth, displayState, flags);
        return Unit.INSTANCE;
    }
}
