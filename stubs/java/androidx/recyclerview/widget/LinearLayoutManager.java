// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView, not served): the
// position queries the project makes, answered from the stand-in RecyclerView's rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    public boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(RecyclerView.VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisible(false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisible(true);
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisible();
    }

    /** findLastVisibleItemPosition under its obfuscated name. */
    public int I0() {
        return findLastVisibleItemPosition();
    }

    /** setStackFromEnd under its obfuscated name. */
    public void Y0(boolean stackFromEnd) {
        setStackFromEnd(stackFromEnd);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
    }
}
