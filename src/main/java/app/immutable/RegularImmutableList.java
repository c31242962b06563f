package app.immutable;

import com.google.common.base.Preconditions;

/**
 * A list over the first length slots of a backing array, always starting at offset zero.
 */
final class RegularImmutableList<E> extends ImmutableList<E> {
    static final ImmutableList<Object> EMPTY = new RegularImmutableList<Object>(new Object[0], 0);
    private final transient Object[] elements;
    private final transient int length;

    RegularImmutableList(Object[] object, int n) {
        this.elements = object;
        this.length = n;
    }

    @Override
    final int copyIntoArray(Object[] object, int n) {
        Object[] objectArray = this.elements;
        int n2 = this.length;
        // Copies length elements to the destination starting at n and returns the next free index.
        // For example, n=2 with 3 elements returns 5.
        System.arraycopy(objectArray, 0, object, n, n2);
        return n + n2;
    }

    @Override
    public final E get(int n) {
        // The index is checked against length rather than the array size, so slots past length
        // cannot be reached.
        Preconditions.checkElementIndex(n, this.length);
        return (E)this.elements[n];
    }

    @Override
    final Object[] internalArray() {
        return this.elements;
    }

    @Override
    final int getOffset() {
        return 0;
    }

    @Override
    final int internalLength() {
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
