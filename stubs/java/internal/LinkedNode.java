// Stand-in for kotlinx.coroutines' lock-free list node under the name the code uses; a node here is
// never removed.
package internal;

public class LinkedNode {
    public boolean isRemoved() {
        return false;
    }
}
