/*
 * Turns a tap on a post row's child view into a post action. The post comes from the tapped view's
 * tag, which PostsAdapter sets before it attaches this listener. Action 0 opens the item menu and
 * any other value opens the post, each through the owning holder's handler when that handler is
 * not null.
 */
package chat.ui;

import android.view.View;

import chat.listeners.PostMenuHandler;

import net.quavilin.chat.model.PostsDatum;

public final class PostClickListener implements View.OnClickListener {

    public final PostViewHolder holder;
    /**
     * 0 means show the item menu and any other value means open the post. PostsAdapter passes 0
     * for the settings button and 1 for the message text.
     */
    public final int action;

    public PostClickListener(final PostViewHolder holder, final int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        final PostsDatum ob;
        PostMenuHandler longClickListener;
        PostMenuHandler clickListener;

        switch (action) {
            case 0:
                // The post is read from the view's tag rather than from holder.post. That is the
                // same object only because PostsAdapter tags the view while binding.
                ob = (PostsDatum) v.getTag();
                longClickListener = holder.longClickListener;
                if (longClickListener != null) {
                    longClickListener.showItemMenu(ob);
                }
                break;
            default:
                ob = (PostsDatum) v.getTag();
                clickListener = holder.clickListener;
                if (clickListener != null) {
                    clickListener.openPost(ob);
                }
                break;
        }
    }
}
