/*
 * Shared sequence with a single instance, EMPTY. sequenceAt returns EMPTY for every index, and
 * iterator hands out the RunLockedContinuation singleton instead of allocating a new iterator.
 */
package sequence;

import java.util.Iterator;

import collections.RunLockedContinuation;

public final class EmptySequence implements RunStats, IndexedSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // sequence.IndexedSequence
    public final RunStats sequenceAt(int i) {
        return EMPTY;
    }

    @Override // sequence.RunStats
    public final Iterator iterator() {
        return RunLockedContinuation.INSTANCE;
    }
}
