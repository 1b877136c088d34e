/*
 * Runs one of two jobs picked by an integer code, casting two untyped arguments to what that job
 * needs. Code 0 gives a ListFragment to a FragmentStateChanger unless its owner is destroyed. Any
 * other code passes a rollouts subscriber and state to RolloutsStateSubscriptionsHandler.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import app.slot.table.ListFragment;

public final class RunnableTask implements Runnable {
    // Selects which task is run
    public final int type;
    public final Object first;
    public final Object second;

    public RunnableTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                FragmentStateChanger fragmentStateChanger = (FragmentStateChanger) this.first;
                // The check runs at run time, so an owner destroyed after this task was created
                // still stops the state change.
                if (fragmentStateChanger.owner.isDestroyed) {
                    return;
                }
                fragmentStateChanger.changeState((ListFragment) this.second);
                return;
            default:
                RolloutsStateSubscriptionsHandler.b((RolloutsStateSubscriber) this.first, (RolloutsState) this.second);
                return;
        }
    }
}
