/*
 * Collects key/value pairs in one flat array, with the key at 2i and the value at 2i+1, then
 * passes the array and the pair count to ArrayImmutableMap.create.
 */
package app.immutable;

import java.util.Arrays;

public final class ImmutableMapBuilder<K, V> {
    private Object[] entries = new Object[8];
    private int size = 0;
    private boolean built = false;

    public ImmutableMapBuilder() {
        this(4);
    }

    private ImmutableMapBuilder(int initCapacity) {
    }

    public final ImmutableMapBuilder<K, V> put(K key, V value) {
        int entriesToAdd = size + 1;
        int neededEntries = entriesToAdd << 1;
        if (neededEntries > entries.length) {
            int oldCapacity = entries.length;
            if (neededEntries < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            int growFactor = oldCapacity + (oldCapacity >> 1) + 1;
            // Grows by half plus one, or to the next power of two above the need if that is
            // larger. From 8 slots, a fifth pair needs 10, and 8+4+1 gives 13.
            int newCapacity = growFactor < neededEntries ? Integer.highestOneBit(neededEntries - 1) << 1 : growFactor;
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            entries = Arrays.copyOf(entries, newCapacity);
            built = false;
        }
        // Checked before writing, so if validation throws, no slot is written and size stays the
        // same.
        EntryValidator.validate(key, value);
        int index = size;
        entries[index * 2] = key;
        entries[index * 2 + 1] = value;
        size = index + 1;
        return this;
    }

    public final ImmutableMap<K, V> build() {
        built = true;
        return ArrayImmutableMap.create(size, entries);
    }
}
