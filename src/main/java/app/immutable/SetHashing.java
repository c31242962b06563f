package app.immutable;

import java.util.Set;

/** The Set hash: the sum of the elements' hashes, a null element counting as 0. */
final class SetHashing {

    private SetHashing() {
    }

    static int hashCodeOf(Set<?> set) {
        int hash = 0;
        for (Object element : set) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
