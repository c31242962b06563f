package app.immutable;

import java.util.Set;

/**
 * Read-only set base. Equality follows the Set contract and the hash is SetHashing's.
 */
abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    ImmutableSet() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        Set<?> other = (Set<?>) o;
        return other.size() == this.size() && this.containsAll(other);
    }

    @Override
    public int hashCode() {
        return SetHashing.hashCodeOf(this);
    }
}
