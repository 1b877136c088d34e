/*
 * Presents a dictionary as a Java map by pairing it with a plain map of converted values. Reads
 * such as get, containsKey, keySet, values and toString use only the plain map, while size and
 * equality use only the dictionary; clear, put and remove write to both, so the two stay aligned
 * only when changes go through those methods.
 */
package pdf.document;

import Ha.i_2;
import Ha.l_2;
import Ha.u_2;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DictionaryMap<K, V> implements Map<K, V> {
    public final Map<K, V> map;
    public final Ha.d_2 dictionary;

    public DictionaryMap(Map<K, V> map, Ha.d_2 dictionary) {
        this.map = map;
        this.dictionary = dictionary;
    }

    /**
     * Builds the plain map from every dictionary entry, keyed by the name's string; a null
     * dictionary yields null rather than an empty map.
     */
    public static DictionaryMap<String, Object> fromDictionary(Ha.d_2 dictionary) throws IOException {
        if (dictionary != null) {
            Map<String, Object> map = new HashMap<>();
            for (l_2 key : dictionary.b.keySet()) {
                Ha.b_2 obj = dictionary.y(key);
                Object res;
                // Five entry types convert: the i_2 value is cast to int, Ha.f_2 becomes a float,
                // Ha.c_2 becomes a Boolean, and any other type aborts the whole conversion with an
                // IOException.
                if (obj instanceof u_2) {
                    res = ((u_2) obj).d();
                } else if (obj instanceof i_2) {
                    res = (int) ((i_2) obj).b;
                } else if (obj instanceof l_2) {
                    res = ((l_2) obj).b;
                } else if (obj instanceof Ha.f_2) {
                    res = ((Ha.f_2) obj).b.floatValue();
                } else if (obj instanceof Ha.c_2) {
                    res = ((Ha.c_2) obj).b ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    throw new IOException("Error:unknown type of object to convert:" + obj);
                }
                map.put(key.b, res);
            }
            return new DictionaryMap<>(map, dictionary);
        }
        return null;
    }

    @Override
    public final void clear() {
        dictionary.b.clear();
        map.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return Collections.unmodifiableSet(map.entrySet());
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares only the dictionaries and ignores the plain map; hashCode follows the
        // same rule, which keeps the two consistent.
        if (other instanceof DictionaryMap<?, ?>) {
            return ((DictionaryMap<?, ?>) other).dictionary.equals(dictionary);
        }
        return false;
    }

    @Override
    public final V get(Object key) {
        return map.get(key);
    }

    @Override
    public final int hashCode() {
        return dictionary.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public final V put(K k, V v) {
        // Keys must be String and values must implement HasDictionary, or the casts throw
        // ClassCastException; the dictionary stores the value's dictionary object, while the plain
        // map keeps the value itself.
        HasDictionary value = (HasDictionary) v;
        l_2 name = l_2.d((String) k);
        Ha.b_2 obj = value.getDictionary();
        dictionary.g0(name, obj);
        return map.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final V remove(Object key) {
        l_2 name = l_2.d((String) key);
        dictionary.d0(name);
        return map.remove(key);
    }

    @Override
    public final int size() {
        // Size comes from the dictionary, not the plain map, so isEmpty reflects the dictionary
        // too.
        return dictionary.b.size();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    @Override
    public final Collection<V> values() {
        return map.values();
    }
}
