/*
 * Lazy filtered view of another RunStats. Each iterator call builds a new FilteringIterator over a
 * new source iterator, which keeps the elements whose predicate result equals expected. With
 * expected set to false the filter is inverted: over [1, 2, 3] with an is-even predicate it yields
 * 1 and 3.
 */
package sequence;

import java.util.Iterator;

import functions.Function1;

public final class FilteredSequence implements RunStats {
    public final RunStats source;
    public final Function1 predicate;
    public final boolean expected;

    public FilteredSequence(RunStats sequence, boolean sendWhenPredicateIsTrue, Function1 predicate) {
        this.source = sequence;
        this.expected = sendWhenPredicateIsTrue;
        this.predicate = predicate;
    }

    @Override // sequence.RunStats
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
