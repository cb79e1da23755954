/*
 * A RunStats that can also return another RunStats for a given index.
 */
package sequence;

public interface IndexedSequence extends RunStats {
    RunStats sequenceAt(int index);
}
