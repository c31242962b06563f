/*
 * A list backed by the first length slots of an array, with no offset. It exposes that array and
 * length to ImmutableList code through internalArray, getOffset and internalLength.
 */
package app.immutable;

import com.google.common.base.Preconditions;

final class RegularImmutableList<E> extends ImmutableList<E> {
    /**
     * One shared empty list over a zero-length array.
     */
    static final ImmutableList<Object> EMPTY = new RegularImmutableList<Object>(new Object[0], 0);
    private final transient Object[] elements;
    private final transient int length;

    RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        // Copies length elements to the destination starting at offset and returns the next free index.
        // For example, offset=2 with 3 elements returns 5.
        System.arraycopy(elements, 0, dst, offset, length);
        return offset + length;
    }

    @Override
    public final E get(int index) {
        // Bounds are checked against length, not the array size, so slots past length are never
        // returned; a bad index throws IndexOutOfBoundsException.
        Preconditions.checkElementIndex(index, this.length);
        return (E)this.elements[index];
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
