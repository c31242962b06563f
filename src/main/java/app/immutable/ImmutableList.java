/*
 * Read-only list whose subclasses supply only get and size. The list iterators, index search,
 * sub-lists, equality and hash here are all built from those two calls, so a subclass's get must
 * accept every index from 0 to size minus 1. The iterator keeps one cursor and reads through get
 * on each step. A sub-list copies its range into a new RegularImmutableList instead of viewing
 * this list.
 */
package app.immutable;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

/**
 * Read-only list over get and size. Equality and hash follow the List contract; every mutator
 * throws UnsupportedOperationException.
 */
abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

    ImmutableList() {
    }

    @Override
    public abstract E get(int index);

    @Override
    public ListIterator<E> iterator() {
        // Plain iteration uses the list iterator from 0, so its remove also throws, which is what
        // makes removal through the collection fail.
        return this.listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return this.listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        // The index may equal size, giving an iterator at the end: hasNext is false and previous
        // returns the last element.
        if (index < 0 || index > this.size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.size());
        }
        return new ListIterator<E>() {
            // The cursor sits between elements: next reads at the cursor and then moves up, while
            // previous moves down and then reads, so next followed by previous returns the same
            // element twice.
            private int cursor = index;

            @Override
            public boolean hasNext() {
                return cursor < size();
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(cursor++);
            }

            @Override
            public boolean hasPrevious() {
                return cursor > 0;
            }

            @Override
            public E previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--cursor);
            }

            @Override
            public int nextIndex() {
                return cursor;
            }

            @Override
            public int previousIndex() {
                return cursor - 1;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(E e) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void add(E e) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < this.size(); ++i) {
            // A null argument matches null elements by identity instead of calling equals on null.
            if (o == null ? this.get(i) == null : o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        // Scanning from the end makes the first match the highest index; an empty list skips the
        // loop and gives -1.
        for (int i = this.size() - 1; i >= 0; --i) {
            if (o == null ? this.get(i) == null : o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object o) {
        return this.indexOf(o) >= 0;
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // fromIndex equal to toIndex is allowed and gives an empty list; for example 1 and 3 on a
        // size-4 list copy get(1) and get(2) into a two-slot array.
        if (fromIndex < 0 || toIndex > this.size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + this.size());
        }
        Object[] elements = new Object[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; ++i) {
            elements[i - fromIndex] = this.get(i);
        }
        return new RegularImmutableList<E>(elements, elements.length);
    }

    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        List<?> other = (List<?>) o;
        // Comparing sizes first means the loop over other can never call get past this list's end.
        if (other.size() != this.size()) {
            return false;
        }
        int i = 0;
        for (Object element : other) {
            Object mine = this.get(i++);
            if (mine == null ? element != null : !mine.equals(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size(); ++i) {
            E element = this.get(i);
            // This is the List hash formula, so lists with equal elements in the same order hash
            // alike; a list holding only "a" hashes to 31 + "a".hashCode().
            hash = 31 * hash + (element == null ? 0 : element.hashCode());
        }
        return hash;
    }
}
