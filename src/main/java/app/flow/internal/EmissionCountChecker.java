/*
 * Takes a running count and one element of an emitting coroutine context and compares it with the
 * element under the same key in the owner's collectContext. It returns the updated count, or
 * Integer.MIN_VALUE on a mismatch. For the element keyed by s0_2.a_2.a it climbs parents from the
 * emitting job. It throws IllegalStateException unless that climb ends on the collector's own job.
 */
package app.flow.internal;

import gc.s0_2;
import gc.x0_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmissionCountChecker implements Function2 {
    public final ContextCheckingCollector $owner;

    public EmissionCountChecker(ContextCheckingCollector owner) {
        this.$owner = owner;
    }

    @Override
    public final Object invoke(Object countValue, Object elementValue) {
        int count = (Integer) countValue;
        CoroutineContext.Element element = (CoroutineContext.Element) elementValue;
        CoroutineContext.Element originElement = this.$owner.collectContext.get(element.getKey());
        if (element.getKey() == s0_2.a_2.a) {
            s0_2 originJob = (s0_2) originElement;
            s0_2 collectJob = (s0_2) element;
            int result = count;
            s0_2 job = collectJob;
            // Walk up through scope coroutines until the origin job or a non-scope job is reached.
            while (true) {
                if (job == null) {
                    job = null;
                    break;
                } else if (job == originJob || !(job instanceof lc.s_2)) {
                    break;
                }
                lc.s_2 scope = (lc.s_2) job;
                gc.q_2 parentHandle = (gc.q_2) x0_2.b.get(scope);
                if (parentHandle != null) {
                    job = parentHandle.getParent();
                    continue;
                }
                job = null;
            }
            // Passes only when the climb landed exactly on originJob. When both are null the count
            // is returned unchanged rather than incremented.
            if (job != originJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + originJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (originJob != null) {
                return result + 1;
            } else {
                return result;
            }
        } else {
            // For any other key the element must be the very same instance, since this is a
            // reference comparison. A mismatch yields Integer.MIN_VALUE, and a match turns count 2
            // into 3.
            return element != originElement ? Integer.MIN_VALUE : count + 1;
        }
    }
}
