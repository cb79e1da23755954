/*
 * A linked node that also serves as an incomplete state which is always active and never removed,
 * and it returns itself as its own node list.
 */
package app.dispatch;

import internal.LinkedNode;

public final class ActiveNodeList extends LinkedNode implements IncompleteState {
    @Override
    public final ActiveNodeList getNodeList() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
