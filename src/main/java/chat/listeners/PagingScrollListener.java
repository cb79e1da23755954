/*
 * On every scroll of a RecyclerView it either starts loading more items when the list nears one of
 * its ends or recomputes scroll bar geometry, depending on kind. Kind 0 serves ChatActivity and
 * kind 1 serves FavActivity. Each uses a Boolean in the activity as a gate that any load here
 * clears, so one scroll event starts at most one load, and this class never sets the gate back to
 * true. Kind 0 also tracks how far the user has scrolled, to hide the new-messages badge. Any
 * other kind updates a ScrollBarState.
 */
package chat.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.util.ChatUtils;

import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;

import scroll.OnScrollListenerBase;
import scroll.ScrollBarState;

public final class PagingScrollListener
extends OnScrollListenerBase {
    public final int kind;
    public final Object target;

    public PagingScrollListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void onScrolledStart(RecyclerView recyclerView, int amount) {
    }

    private final void onScrolledEnd(RecyclerView recyclerView, int amount) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int n2) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n2, int n3) {
        switch (this.kind) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Near the top means the first fully visible row is at position 5 or less; while
                // loadingLast is true this load is blocked.
                if (chatActivity.layoutManager.findFirstCompletelyVisibleItemPosition() <= 5 && !chatActivity.loadingLast && chatActivity.scrollPending.booleanValue()) {
                    chatActivity.scrollPending = Boolean.FALSE;
                    ChatUtils.log("ChatActivity", "findFirstVisibleItemPosition top =" + chatActivity.layoutManager.findFirstVisibleItemPosition());
                    ChatActivity.loadOlderMessages(chatActivity);
                }
                // Near the bottom means 5 rows or fewer from the first visible row to the end,
                // e.g. 100 items with the first visible at 96 gives 4. The gate cleared above
                // stops this check when a top load has just started.
                if (recyclerView.getAdapter().getItemCount() - chatActivity.layoutManager.findFirstVisibleItemPosition() <= 5 && !chatActivity.firstLoadDone && chatActivity.scrollPending.booleanValue()) {
                    chatActivity.scrollPending = Boolean.FALSE;
                    ChatActivity.loadNewMessages(chatActivity);
                }
                // selectionCount works as a mark: scrolling to or past it hides the badge, and
                // while the new-messages view is hidden the mark follows the farthest first
                // visible position reached, so here it only grows.
                if (chatActivity.layoutManager.findFirstVisibleItemPosition() >= chatActivity.selectionCount) {
                    chatActivity.hideNewBadge();
                }
                if (!chatActivity.newMessagesView.isShown() && chatActivity.selectionCount < chatActivity.layoutManager.findFirstVisibleItemPosition()) {
                    chatActivity.selectionCount = chatActivity.layoutManager.findFirstVisibleItemPosition();
                }
                return;
            }
            case 1: {
                FavActivity favActivity = (FavActivity) this.target;
                // The same scheme with wider margins: 8 rows at the top and 9 at the bottom, with
                // flag3 and flag4 each blocking one direction and flag5 as the shared gate.
                if (favActivity.layoutManager.findFirstCompletelyVisibleItemPosition() <= 8 && !favActivity.flag3 && favActivity.flag5.booleanValue()) {
                    favActivity.flag5 = Boolean.FALSE;
                    Log.d("TAG", "findFirstVisibleItemPosition top =" + favActivity.layoutManager.findFirstVisibleItemPosition());
                    FavActivity.loadOldChats(favActivity);
                }
                if (recyclerView.getAdapter().getItemCount() - favActivity.layoutManager.findFirstVisibleItemPosition() <= 9 && !favActivity.flag4 && favActivity.flag5.booleanValue()) {
                    favActivity.flag5 = Boolean.FALSE;
                    Log.d("TAG", "findFirstVisibleItemPosition bottom =" + (recyclerView.getAdapter().getItemCount() - favActivity.layoutManager.findFirstVisibleItemPosition()));
                    FavActivity.loadNewChats(favActivity);
                }
                return;
            }
            default: {
                ScrollBarState scrollBarState = (ScrollBarState) this.target;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int minSize = scrollBarState.minSize;
                int verticalRange = scrollBarState.recycler.computeVerticalScrollRange();
                int viewHeight = scrollBarState.viewHeight;
                // A bar is shown only when the content is longer than the view and the view is at
                // least minSize long.
                scrollBarState.verticalVisible = verticalRange - viewHeight > 0 && viewHeight >= minSize;
                int horizontalRange = scrollBarState.recycler.computeHorizontalScrollRange();
                int viewWidth = scrollBarState.viewWidth;
                boolean horizontalVisible;
                if (horizontalRange - viewWidth > 0 && viewWidth >= minSize) {
                    horizontalVisible = true;
                } else {
                    horizontalVisible = false;
                }
                scrollBarState.horizontalVisible = horizontalVisible;
                boolean verticalVisible = scrollBarState.verticalVisible;
                // With neither bar needed, the state goes to 0; otherwise a state of 0 or 1
                // becomes 1 and any other state is kept.
                if (!verticalVisible && !horizontalVisible) {
                    if (scrollBarState.state != 0) {
                        scrollBarState.setState(0);
                    }
                } else {
                    if (verticalVisible) {
                        float height = viewHeight;
                        // verticalThumbY grows with the offset, e.g. height 1000, offset 500 and
                        // range 4000 give (500+500)*1000/4000 = 250; the thumb height
                        // 1000*1000/4000 is also 250, capped at the view height.
                        scrollBarState.verticalThumbY = (int) ((height / 2.0F + verticalOffset) * height / verticalRange);
                        scrollBarState.verticalThumbHeight = Math.min(viewHeight, viewHeight * viewHeight / verticalRange);
                    }
                    if (scrollBarState.horizontalVisible) {
                        float width = viewWidth;
                        scrollBarState.horizontalThumbX = (int) ((width / 2.0F + horizontalOffset) * width / horizontalRange);
                        scrollBarState.horizontalThumbWidth = Math.min(viewWidth, viewWidth * viewWidth / horizontalRange);
                    }
                    int state = scrollBarState.state;
                    if (state == 0 || state == 1) {
                        scrollBarState.setState(1);
                    }
                }
                return;
            }
        }
    }
}
