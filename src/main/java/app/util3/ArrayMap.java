/*
 * A Map stored in one flat array of alternating keys and values in insertion order, with null
 * meaning empty. Lookups scan the key slots with equals in steps of two, so lookups take time
 * linear in size. Each new key or removal copies into a new array of the exact new length. Null
 * keys and values are refused on write. keySet and values return unmodifiable copies, while
 * entrySet returns entries that read the array by position.
 */
package app.util3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> implements Map<K, V> {
    // Keys sit at even indices, each value directly after its key.
    public Object[] entries;

    public ArrayMap() {
    }

    public ArrayMap(Map<? extends K, ? extends V> map) {
        putAll(map);
    }

    /**
     * Returns the even array index of key obj. It returns -1 when the key is absent, when obj is
     * null, or when the map is empty.
     */
    public final int indexOf(Object obj) {
        if (isEmpty() || obj == null) {
            return -1;
        }
        int i = 0;
        while (true) {
            Object[] array = this.entries;
            if (i >= array.length) {
                return -1;
            }
            if (obj.equals(array[i])) {
                return i;
            }
            i += 2;
        }
    }

    @Override // java.util.Map
    public final void clear() {
        this.entries = null;
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // Same scan as indexOf but starting at index 1, so only value slots are compared; for [k1,
        // v1, k2, v2] it checks v1 and then v2.
        int i;
        if (isEmpty() || obj == null) {
            i = -1;
        } else {
            i = 1;
            while (true) {
                Object[] array = this.entries;
                if (i >= array.length) {
                    i = -1;
                    break;
                }
                if (obj.equals(array[i])) {
                    break;
                }
                i += 2;
            }
        }
        return i >= 0;
    }

    @Override // java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        // Each ArrayEntry holds only a key index and reads the map's current array when used, so
        // setValue writes through to the map.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (int i = 0; i < this.entries.length; i += 2) {
            linkedHashSet.add(new ArrayEntry(i));
        }
        return Collections.unmodifiableSet(linkedHashSet);
    }

    @Override // java.util.Map
    public final V get(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return null;
        }
        return (V) this.entries[indexOf + 1];
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        Object[] array = this.entries;
        // A zero-length array counts as empty too; putAll with an empty map into an empty one
        // leaves exactly that.
        return array == null || array.length == 0;
    }

    @Override // java.util.Map
    public final Set<K> keySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        int i = 0;
        while (true) {
            Object[] array = this.entries;
            if (i >= array.length) {
                return Collections.unmodifiableSet(linkedHashSet);
            }
            linkedHashSet.add(array[i]);
            i += 2;
        }
    }

    @Override // java.util.Map
    public final V put(K key, V value) {
        // Keeping every stored key and value non-null is what ArrayEntry's equals and hashCode
        // rely on when they call methods on them.
        if (key == null || value == null) {
            throw new NullPointerException("Key or value must not be null.");
        }
        if (this.entries == null) {
            this.entries = new Object[]{key, value};
            return null;
        }
        int indexOf = indexOf(key);
        if (indexOf < 0) {
            // A new key goes at the end, and inserting into a map of n entries copies 2n slots
            // into an array two longer.
            Object[] current = this.entries;
            int length = current.length;
            Object[] grown = new Object[length + 2];
            System.arraycopy(current, 0, grown, 0, length);
            grown[length] = key;
            grown[length + 1] = value;
            this.entries = grown;
            return null;
        }
        Object[] current = this.entries;
        // An existing key keeps its position; only its value slot changes, and the old value is
        // returned.
        V previous = (V) current[indexOf + 1];
        current[indexOf + 1] = value;
        return previous;
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        int pos = 0;
        // Into an empty map, the array is sized to exactly twice map.size() and filled in the
        // map's iteration order.
        if (this.entries == null || this.entries.length == 0) {
            Object[] target = new Object[map.size() << 1];
            for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
                // Here and in the merge loop, entries is assigned only after the loop, so a null
                // key or value throws and leaves this map as it was.
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new NullPointerException("Key or value must not be null.");
                }
                int valuePos = pos + 1;
                target[pos] = entry.getKey();
                target[valuePos] = entry.getValue();
                pos += 2;
            }
            this.entries = target;
            return;
        }
        Object[] current = this.entries;
        int length = current.length;
        // Sized as if every key in map were new. A key that already exists is found in the old
        // array, and its index is still valid in merged because the copy keeps positions.
        Object[] merged = new Object[(map.size() << 1) + length];
        System.arraycopy(this.entries, 0, merged, 0, length);
        int end = length;
        for (Map.Entry<? extends K, ? extends V> newEntry : map.entrySet()) {
            if (newEntry.getKey() == null || newEntry.getValue() == null) {
                throw new NullPointerException("Key or value must not be null.");
            }
            int existing = indexOf(newEntry.getKey());
            if (existing >= 0) {
                merged[existing + 1] = newEntry.getValue();
            } else {
                int valuePos = end + 1;
                merged[end] = newEntry.getKey();
                merged[valuePos] = newEntry.getValue();
                end += 2;
            }
        }
        // Drops the slots that were reserved for keys that already existed. For example, 2 current
        // entries plus a map of 2 sharing one key give merged length 8 and end 6, so the final
        // array has 6 slots.
        if (end < merged.length) {
            Object[] trimmed = new Object[end];
            System.arraycopy(merged, 0, trimmed, 0, end);
            merged = trimmed;
        }
        this.entries = merged;
    }

    @Override // java.util.Map
    public final V remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return null;
        }
        Object[] current = this.entries;
        V removed = (V) current[indexOf + 1];
        int length = current.length;
        // Removing the only entry resets entries to null rather than to a zero-length array.
        if (length == 2) {
            this.entries = null;
            return removed;
        }
        // Copies the slots before the pair, then shifts the slots after it down by two; for length
        // 6 and index 2, [0,2) is kept and [4,6) moves to 2.
        Object[] shrunk = new Object[length - 2];
        System.arraycopy(current, 0, shrunk, 0, indexOf);
        System.arraycopy(this.entries, indexOf + 2, shrunk, indexOf, length - indexOf - 2);
        this.entries = shrunk;
        return removed;
    }

    @Override // java.util.Map
    public final int size() {
        Object[] array = this.entries;
        if (array == null) {
            return 0;
        }
        // Length stays even through every write, so halving it gives the entry count.
        return array.length >> 1;
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        if (isEmpty()) {
            // An empty map gets an empty Set, which still serves as the promised Collection.
            return Collections.emptySet();
        }
        ArrayList arrayList = new ArrayList(this.entries.length >> 1);
        int i = 1;
        while (true) {
            Object[] array = this.entries;
            if (i >= array.length) {
                return Collections.unmodifiableList(arrayList);
            }
            arrayList.add(array[i]);
            i += 2;
        }
    }

    public final class ArrayEntry implements Map.Entry<K, V> {
        public final int index;

        public ArrayEntry(int index) {
            this.index = index;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof ArrayMap.ArrayEntry)) {
                return false;
            }
            ArrayEntry arrayEntry = (ArrayEntry) obj;
            // Two entries are equal when both their keys and their values are equal, whichever map
            // each comes from. It only matches other ArrayEntry objects.
            return getKey().equals(arrayEntry.getKey()) && getValue().equals(arrayEntry.getValue());
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return (K) ArrayMap.this.entries[this.index];
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return (V) ArrayMap.this.entries[this.index + 1];
        }

        public final int hashCode() {
            // Hashes by key alone, which agrees with equals because equal entries have equal keys.
            return getKey().hashCode();
        }

        @Override // java.util.Map.Entry
        public final V setValue(V value) {
            if (value == null) {
                throw new NullPointerException("Key or value must not be null.");
            }
            V previous = getValue();
            ArrayMap.this.entries[this.index + 1] = value;
            return previous;
        }
    }
}
