/*
 * Records one screen change for ViewStateChanger: the changer, the new key, the replaced view and
 * key, and the listener to call on completion.
 */
package app.nav;

import android.view.View;

import com.zhuinden.simplestack.l_2;

import app.slot.table.History;

public final class TransitionParams {
    public final l_2.a_2 completionListener;
    public final ViewStateChanger changer;
    public final Object key;
    /**
     * Null when the container had no child; previousKey is null when the old history was empty.
     */
    public final View previousView;
    public final Object previousKey;

    public TransitionParams(ViewStateChanger viewStateChanger, Object key, History history, View view, l_2.a_2 completion, Object previousKey, int direction) {
        this.changer = viewStateChanger;
        this.key = key;
        this.previousView = view;
        this.completionListener = completion;
        this.previousKey = previousKey;
    }
}
