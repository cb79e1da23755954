// Stand-in for RecyclerView's FastScroller under the name the code uses, scroll.ScrollBarState: the fields its
// scroll listener updates; a state change redraws the list (no thumb is drawn).
package scroll;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollBarState {
    public final RecyclerView recycler;
    public int minSize;
    public int viewWidth;
    public int viewHeight;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbY;
    public int verticalThumbHeight;
    public int horizontalThumbX;
    public int horizontalThumbWidth;
    public int state;

    public ScrollBarState(RecyclerView recycler) {
        this.recycler = recycler;
    }

    public void setState(int state) {
        this.state = state;
        recycler.invalidate();
    }
}
