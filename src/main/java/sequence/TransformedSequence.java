/*
 * Lazy sequence over another RunStats whose function plays one of two roles depending on $state.
 * With 0 the function is a Boolean test, and FilteringIterator yields elements only until the
 * first one the test rejects. With any other value MappingIterator returns the function's result
 * for each element. Each iterator call starts a new pass over the source.
 */
package sequence;

import java.util.Iterator;

import functions.Function1;

public final class TransformedSequence implements RunStats {
    public final int $state;
    public final RunStats source;
    public final Function1 transform;

    public TransformedSequence(RunStats runStats, Function1 function1, int i) {
        this.$state = i;
        this.source = runStats;
        this.transform = function1;
    }

    @Override // sequence.RunStats
    public final Iterator iterator() {
        switch (this.$state) {
            case 0:
                return new FilteringIterator(this);
            default:
                return new MappingIterator(this);
        }
    }
}
