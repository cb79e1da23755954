/*
 * One lazy iterator shared by two sequence types, with $state fixed by the constructor. For a
 * FilteredSequence it skips elements until the predicate result matches expected. For a
 * TransformedSequence it yields elements only while the function returns true and ends at the
 * first rejection. The lookahead is held in nextValue and state: hasNext performs at most one
 * advance and caches the result, and next consumes it and resets state to -1. The predicate runs
 * lazily, once per source element reached, and must return a Boolean.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public final class FilteringIterator implements Iterator, MappedMarker {
    // 0: iterates a FilteredSequence, 1: a TransformedSequence whose function acts as the predicate
    public final int $state;
    public Object nextValue;
    public final RunStats source;
    // -1: next element not looked up yet, 0: no more elements, 1: nextValue holds the next element
    public int state;
    public final Iterator iterator;

    /**
     * Pulls source elements until one's predicate result equals expected, storing it and setting
     * state to 1. Setting state to 0 once the source runs out makes every later call report no
     * more elements without touching the source again.
     */
    public void advanceFiltered() {
        FilteredSequence filtered = (FilteredSequence) this.source;
        while (this.iterator.hasNext()) {
            Object element = this.iterator.next();
            boolean it = ((Boolean) filtered.predicate.invoke(element)).booleanValue();
            if (it == filtered.expected) {
                this.nextValue = element;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Tests only one element. A rejected element ends the iteration for good, like a take-while:
     * over [2, 4, 5, 6] with an is-even function it yields 2 and 4, then stops, and 6 is never
     * reached.
     */
    public void advanceSelected() {
        if (this.iterator.hasNext()) {
            Object element = this.iterator.next();
            if (((Boolean) ((TransformedSequence) this.source).transform.invoke(element)).booleanValue()) {
                this.state = 1;
                this.nextValue = element;
                return;
            }
        }
        this.state = 0;
    }

    public FilteringIterator(FilteredSequence filteredSequence) {
        this.$state = 0;
        this.source = filteredSequence;
        // The source iterator is created once here, so each FilteringIterator walks its own pass
        // over the source.
        this.iterator = filteredSequence.source.iterator();
        this.state = -1;
    }

    public FilteringIterator(TransformedSequence transformedSequence) {
        this.$state = 1;
        this.source = transformedSequence;
        this.iterator = transformedSequence.source.iterator();
        this.state = -1;
    }

    /**
     * Repeated calls do not advance, because after the first lookahead state is 1 or 0 rather than
     * -1.
     */
    @Override
    public final boolean hasNext() {
        switch (this.$state) {
            case 0:
                if (this.state == -1) {
                    advanceFiltered();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    advanceSelected();
                }
                return this.state == 1;
        }
    }

    /**
     * Works without a prior hasNext by advancing itself when state is -1, and throws
     * NoSuchElementException once the end has been reached.
     */
    @Override
    public final Object next() {
        switch (this.$state) {
            case 0:
                if (this.state == -1) {
                    advanceFiltered();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object value = this.nextValue;
                // Drops the reference to the returned element and reopens the lookahead for the
                // next call.
                this.nextValue = null;
                this.state = -1;
                return value;
            default:
                if (this.state == -1) {
                    advanceSelected();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object value2 = this.nextValue;
                this.nextValue = null;
                this.state = -1;
                return value2;
        }
    }

    @Override
    public final void remove() {
        switch (this.$state) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
