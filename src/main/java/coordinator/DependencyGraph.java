/*
 * Directed graph where each node maps to the list of nodes it depends on. visit orders them so
 * every dependency comes before its dependent. visit works only on the result list and in-progress
 * set it is given.
 */
package coordinator;

import collection.SimpleMap;

import pool.SimplePool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class DependencyGraph<T> {
    public final SimplePool pool = new SimplePool(10);
    public final SimpleMap<T, ArrayList<T>> graph = new SimpleMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    // Depth-first post-order visit; meeting a node that is still in progress means a cycle.
    public final void visit(T node, ArrayList<T> result, HashSet<T> inProgress) {
        // A node already placed is skipped, so shared dependencies appear once. With edges A→B,
        // A→C and B→C, visiting A gives C, B, A.
        if (result.contains(node)) {
            return;
        }
        // Meeting a node still in progress means the path looped back, as in A→B→A. The whole
        // visit then aborts with RuntimeException, and nodes already added stay in result.
        if (inProgress.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        inProgress.add(node);
        // A node with no entry in the graph is a leaf and is added straight away.
        ArrayList<T> dependencies = this.graph.get(node);
        if (dependencies != null) {
            Iterator<T> it = dependencies.iterator();
            while (it.hasNext()) {
                visit(it.next(), result, inProgress);
            }
        }
        // The node is removed before it is added, so a later, separate path to it hits the result
        // check instead of the cycle check.
        inProgress.remove(node);
        result.add(node);
    }
}
