// Stand-in for the Kotlin standard library's empty iterator under its obfuscated name: INSTANCE has
// no elements.
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RunLockedContinuation implements Iterator {
    public static final RunLockedContinuation INSTANCE = new RunLockedContinuation();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
