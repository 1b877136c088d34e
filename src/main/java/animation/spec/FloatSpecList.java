/*
 * Builds one FloatSpec for each component of an animation vector, all sharing the same damping
 * ratio and stiffness, and returns them by component index.
 */
package animation.spec;

import java.util.ArrayList;
import java.util.Iterator;

import collections.CollectionsKt2;
import collections.IntIterator;
import ranges.IntRange;
import ranges.IntRangeFactory;
import ranges.IntRangeIterator;

public final class FloatSpecList implements CameraUseCases {
    public final ArrayList specs;

    public FloatSpecList(float dampingRatio, float stiffness, AnimationVector animationVector) {
        IntRange range = IntRangeFactory.of(0, animationVector.getSize());
        ArrayList arrayList = new ArrayList(CollectionsKt2.sizeOrDefault(range, 10));
        Iterator<Integer> it = range.iterator();
        // Walks the range built from 0 and the vector's size in order, so list position i holds
        // the spec built from component i.
        while (((IntRangeIterator) it).hasNext) {
            arrayList.add(new FloatSpec(dampingRatio, stiffness, animationVector.get(((IntIterator) it).nextInt())));
        }
        this.specs = arrayList;
    }

    @Override // animation.CameraUseCases
    public final FloatAnimationSpec get(int i) {
        return (FloatSpec) this.specs.get(i);
    }
}
