/*
 * Adapts different sources to RunStats, with $state deciding how source is read when an iterator
 * is requested. Kind 2 is the only eager one: it drains a FilteredSequence into a list, sorts it
 * and iterates the sorted copy. The other kinds wrap or return an existing iterator.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;

import collections.Lists;
import coroutines.SuspendLambda;
import functions.Function2;
import app.support.SerialDecoderBase;
import text.CharSequenceIterator;

public final class SourceSequence implements RunStats {
    // 0: suspending block, 1: iterator, 2: filtered sequence returned sorted, 3: characters, else an iterable
    public final int $state;
    public final Object source;

    public SourceSequence(Object obj, int i) {
        this.$state = i;
        this.source = obj;
    }

    public SourceSequence(Function2 block) {
        this.$state = 0;
        // The cast is made at construction, so a Function2 that is not a SuspendLambda fails here
        // rather than on iteration.
        this.source = (SuspendLambda) block;
    }

    @Override // sequence.RunStats
    public final Iterator iterator() {
        switch (this.$state) {
            case 0:
                return SerialDecoderBase.createSubscriber((Function2) this.source);
            case 1:
                // Returns the stored iterator itself, so every call shares one position and the
                // elements can be traversed only once.
                return (Iterator) this.source;
            // Every call refilters and resorts from scratch, so the FilteredSequence's predicate
            // runs again each time.
            case 2: {
                FilteredSequence filtered = (FilteredSequence) this.source;
                ArrayList list = new ArrayList<>();
                FilteringIterator elements = new FilteringIterator(filtered);
                while (elements.hasNext()) {
                    list.add(elements.next());
                }
                Lists.sortInPlace(list);
                return list.iterator();
            }
            case 3:
                return new CharSequenceIterator((CharSequence) this.source);
            default:
                // Any other state value treats source as an Iterable and asks it for a new
                // iterator.
                return ((Iterable) this.source).iterator();
        }
    }
}
