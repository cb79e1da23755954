/*
 * Lazily applies the parent's transform to each source element as it is taken. hasNext only asks
 * the source, so the transform runs exactly once per next call and never during hasNext. remove is
 * unsupported.
 */
package sequence;

import java.util.Iterator;

import markers.MappedMarker;

public final class MappingIterator implements Iterator, MappedMarker {
    public final Iterator iterator;
    public final TransformedSequence parent;

    public MappingIterator(TransformedSequence parent) {
        this.parent = parent;
        // Each MappingIterator opens its own source iterator.
        this.iterator = parent.source.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.parent.transform.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
