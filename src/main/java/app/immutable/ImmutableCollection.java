package app.immutable;

import java.util.AbstractCollection;

/**
 * Read-only collection base. Adding throws UnsupportedOperationException, and so does removing,
 * because the iterators of its subclasses do not remove.
 */
abstract class ImmutableCollection<E> extends AbstractCollection<E> {

    ImmutableCollection() {
    }

    /**
     * Copies the elements into dst from offset on and returns the next free index.
     */
    int copyIntoArray(Object[] dst, int offset) {
        for (E element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    /**
     * The backing array, or null when the elements are not held in one.
     */
    Object[] internalArray() {
        return null;
    }

    int getOffset() {
        throw new UnsupportedOperationException();
    }

    int internalLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray() {
        Object[] array = new Object[this.size()];
        this.copyIntoArray(array, 0);
        return array;
    }
}
