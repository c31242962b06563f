package app.immutable;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Immutable map over the first size pairs of a flat array, with the key at 2i and the value at
 * 2i+1. Slots past those pairs are never read, so a builder may keep writing there.
 */
final class ArrayImmutableMap<K, V> extends ImmutableMap<K, V> {
    static final ImmutableMap<Object, Object> EMPTY = new ArrayImmutableMap<Object, Object>(new Object[0], 0);
    private final Object[] alternatingKeysAndValues;
    private final int size;

    private ArrayImmutableMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    /**
     * Builds the map from the first size pairs. A key given twice is rejected.
     */
    static <K, V> ArrayImmutableMap<K, V> create(int size, Object[] alternatingKeysAndValues) {
        ArrayImmutableMap<K, V> map = new ArrayImmutableMap<K, V>(alternatingKeysAndValues, size);
        for (int i = 1; i < size; ++i) {
            Object key = alternatingKeysAndValues[2 * i];
            for (int j = 0; j < i; ++j) {
                if (key.equals(alternatingKeysAndValues[2 * j])) {
                    throw new IllegalArgumentException("Multiple entries with same key: " + key + "="
                            + alternatingKeysAndValues[2 * i + 1] + " and " + key + "=" + alternatingKeysAndValues[2 * j + 1]);
                }
            }
        }
        return map;
    }

    @Override
    public V get(Object key) {
        if (key == null) {
            return null;
        }
        for (int i = 0; i < size; ++i) {
            if (key.equals(alternatingKeysAndValues[2 * i])) {
                return (V) alternatingKeysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    ImmutableSet<Map.Entry<K, V>> createEntrySet() {
        Object[] entries = new Object[size];
        for (int i = 0; i < size; ++i) {
            entries[i] = new AbstractMap.SimpleImmutableEntry<Object, Object>(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
        }
        return new ArraySet<Map.Entry<K, V>>(entries);
    }

    @Override
    ImmutableSet<K> createKeySet() {
        return new ArraySet<K>(this.slots(0));
    }

    @Override
    ImmutableCollection<V> createValues() {
        return new RegularImmutableList<V>(this.slots(1), size);
    }

    /** The keys (from 0) or the values (from 1) of the pairs, in order. */
    private Object[] slots(int from) {
        Object[] slots = new Object[size];
        for (int i = 0; i < size; ++i) {
            slots[i] = alternatingKeysAndValues[2 * i + from];
        }
        return slots;
    }

    /** A set over distinct elements held in an array. */
    private static final class ArraySet<E> extends ImmutableSet<E> {
        private final Object[] elements;

        ArraySet(Object[] elements) {
            this.elements = elements;
        }

        @Override
        public Iterator<E> iterator() {
            return new RegularImmutableList<E>(elements, elements.length).iterator();
        }

        @Override
        public int size() {
            return elements.length;
        }
    }
}
