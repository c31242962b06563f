/*
 * Read-only base for maps whose subclasses supply get, size and factories for the entry set, key
 * set and values. Each of those three views is built on first request and cached in a transient
 * field, so it is rebuilt after deserialization. Mutators always throw
 * UnsupportedOperationException. equals, hashCode, containsValue and toString all work through the
 * cached views.
 */
package app.immutable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableMap<K, V> implements Map<K, V>, Serializable {
    private static final Map.Entry<?, ?>[] EMPTY_ENTRIES = new Map.Entry[0];

    /**
     * Shares a single instance among all type arguments through an unchecked cast.
     */
    public static <K, V> ImmutableMap<K, V> emptyMap() {
        return (ImmutableMap<K, V>) ArrayImmutableMap.EMPTY;
    }

    private transient ImmutableSet<Map.Entry<K, V>> entrySetCache;
    private transient ImmutableSet<K> keySetCache;
    private transient ImmutableCollection<V> valuesCache;

    ImmutableMap() {
    }

    abstract ImmutableSet<Map.Entry<K, V>> createEntrySet();

    abstract ImmutableSet<K> createKeySet();

    abstract ImmutableCollection<V> createValues();

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(@NullableDecl Object key) {
        // A key counts as present only when get returns non-null, so this relies on get returning
        // null just for absent keys.
        return this.get(key) != null;
    }

    @Override
    public boolean containsValue(@NullableDecl Object value) {
        return this.values().contains(value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        ImmutableSet<Map.Entry<K, V>> set = this.entrySetCache;
        if (set == null) {
            this.entrySetCache = set = this.createEntrySet();
        }
        return set;
    }

    @Override
    public boolean equals(@NullableDecl Object map) {
        if (this == map) {
            return true;
        }
        // Any Map with an equal entry set is equal, whatever its class; objects that are not maps
        // never are.
        if (map instanceof Map) {
            Map other = (Map) map;
            return this.entrySet().equals(other.entrySet());
        }
        return false;
    }

    @Override
    @NullableDecl
    public abstract V get(@NullableDecl Object key);

    @Override
    public final V getOrDefault(@NullableDecl Object key, @NullableDecl V defaultValue) {
        // The default is used whenever get returns null, not only when the key is missing.
        V value = this.get(key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public int hashCode() {
        return SetHashing.hashCodeOf(this.entrySet());
    }

    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    public Set<K> keySet() {
        ImmutableSet<K> set = this.keySetCache;
        if (set == null) {
            this.keySetCache = set = this.createKeySet();
        }
        return set;
    }

    @Override
    @Deprecated
    public final V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        int size = this.size();
        if (size >= 0) {
            // Starts with about eight characters per entry, capped at 2^30; for example, a size of
            // 3 gives a capacity of 24.
            StringBuilder builder = new StringBuilder((int)Math.min((long)size << 3, 0x40000000));
            builder.append('{');
            boolean first = true;
            for (Map.Entry<K, V> entry : this.entrySet()) {
                if (!first) {
                    builder.append(", ");
                }
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(entry.getValue());
                first = false;
            }
            builder.append('}');
            return builder.toString();
        }
        // Reached only for a negative size, giving the message "size cannot be negative but was: "
        // followed by the size.
        throw new IllegalArgumentException(new StringBuilder(40 + "size".length()).append("size").append(" cannot be negative but was: ").append(size).toString());
    }

    @Override
    public Collection<V> values() {
        ImmutableCollection<V> collection = this.valuesCache;
        if (collection == null) {
            this.valuesCache = collection = this.createValues();
        }
        return collection;
    }
}
