/*
 * An incomplete state that has no node list and whose activity is fixed when it is built; toString
 * prints Empty{Active} or Empty{New}.
 */
package app.dispatch;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final ActiveNodeList getNodeList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
