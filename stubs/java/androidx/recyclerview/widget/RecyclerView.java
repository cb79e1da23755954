// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView, an AAR that is not served):
// a vertical scrolling container that creates and binds one view per adapter item, with the members the
// project calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView in this stub, unlike the real RecyclerView, which extends ViewGroup and
 * recycles a few views; here rebuild keeps one bound view for every adapter item in the content
 * column.
 */
public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    final LinearLayout content;
    Adapter adapter;
    LayoutManager layoutManager;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            for (int i = start; i < start + count; i++) {
                rebind(i);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(observer);
        }
        rebuild();
    }

    /** The adapter, typed as the caller wants it (the code names the adapter type both Adapter and recycler.RecyclerAdapter). */
    @SuppressWarnings("unchecked")
    public <T extends Adapter> T getAdapter() {
        return (T) adapter;
    }

    /**
     * Ignores the flag in this stub; RecyclerView uses it to skip a full layout request when
     * adapter changes cannot alter its own size.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** scrollToPosition under its obfuscated name. */
    public void a0(int position) {
        scrollToPosition(position);
    }

    /** smoothScrollToPosition under its obfuscated name. */
    public void c0(int position) {
        smoothScrollToPosition(position);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    /** addOnScrollListener under its obfuscated name. */
    public void h(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * Resolves the position against the content column and scrolls to the top for an index outside
     * it, whereas RecyclerView hands the request to its layout manager.
     */
    public void scrollToPosition(int position) {
        View child = position >= 0 && position < content.getChildCount() ? content.getChildAt(position) : null;
        scrollTo(0, child == null ? 0 : child.getTop());
    }

    /**
     * Jumps at once in this stub, unlike RecyclerView, which animates the scroll.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    /** After a layout pass the scroll listeners hear, with no distance, that the visible rows may have changed. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, 0);
        }
    }

    /** Creates and binds a view for every item again (the whole list is one column in the scroll view). */
    void rebuild() {
        content.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.createViewHolder(content, adapter.getItemViewType(i));
            holder.position = i;
            holders.add(holder);
            adapter.onBindViewHolder(holder, i);
            content.addView(holder.itemView);
        }
    }

    void rebind(int position) {
        if (adapter == null || position < 0 || position >= holders.size()) {
            rebuild();
            return;
        }
        adapter.onBindViewHolder(holders.get(position), position);
    }

    /** Index of the first row whose bottom is below the top of the visible area. */
    int firstVisible(boolean complete) {
        int top = getScrollY();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (complete ? child.getTop() >= top : child.getBottom() > top) {
                return i;
            }
        }
        return content.getChildCount() == 0 ? NO_POSITION : 0;
    }

    int lastVisible() {
        int bottom = getScrollY() + getHeight();
        int last = NO_POSITION;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getTop() < bottom || getHeight() == 0) {
                last = i;
            }
        }
        return last;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();
        /** The change notifications by range, under both names the code uses (a and observable). */
        public final Observable a = new Observable(this);
        public final Observable observable = a;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        /**
         * Each insert, remove and range change below rebuilds every row in this stub, unlike
         * RecyclerView, which updates only the named range.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        // The same members under the names the code also uses.
        public final int a() {
            return getItemCount();
        }

        public final int getCount() {
            return getItemCount();
        }

        public final void d() {
            notifyDataSetChanged();
        }

        public final void notifyChanged() {
            notifyDataSetChanged();
        }

        public final void e(int position) {
            notifyItemChanged(position);
        }
    }

    /** Range notifications: e(start, count) rows removed, d(count) / notifyInserted(count) rows put in front. */
    public static final class Observable {
        final Adapter<?> adapter;

        Observable(Adapter<?> adapter) {
            this.adapter = adapter;
        }

        public void e(int start, int count) {
            adapter.notifyItemRangeRemoved(start, count);
        }

        public void d(int count) {
            adapter.notifyItemRangeInserted(0, count);
        }

        public void notifyInserted(int count) {
            adapter.notifyItemRangeInserted(0, count);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * Calls onChanged by default in this stub; in RecyclerView this default does nothing.
         */
        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * The four position getters below all give the view's index in its parent, or the bound
         * position once detached; in RecyclerView they can differ while updates are pending.
         */
        private int currentPosition() {
            ViewGroup parent = (ViewGroup) itemView.getParent();
            return parent == null ? position : parent.indexOfChild(itemView);
        }

        public final int getAdapterPosition() {
            return currentPosition();
        }

        public final int getBindingAdapterPosition() {
            return currentPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return currentPosition();
        }

        public final int getLayoutPosition() {
            return currentPosition();
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.content.getChildCount();
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * This stub never calls onScrollStateChanged, unlike RecyclerView, which reports dragging,
     * settling and idle.
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
