/*
 * Caches the child views of one post row and sends taps on the row to the post handlers. The click
 * and long-press handlers read the post field, which PostsAdapter sets during each bind. The
 * settings button and message text get their own listeners in PostsAdapter, so taps on them go
 * there instead of to this holder.
 */
package chat.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import chat.listeners.PostMenuHandler;

import net.quavilin.chat.model.PostsDatum;
import net.quavilin.run.R;

import recycler.RecyclerHolder;

public final class PostViewHolder extends RecyclerHolder implements View.OnClickListener, View.OnLongClickListener {

    public final PostsAdapter adapter;
    /**
     * The same PostMenuHandler type fills both roles, but the holder calls only openPost on the
     * first and only showItemMenu on the second.
     */
    public final PostMenuHandler clickListener;
    public final PostMenuHandler longClickListener;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView dateText;
    public final TextView newBadgeText;
    public final ImageView iconView;
    public final ImageView alarmIcon;
    public final ImageButton settingsButton;
    /**
     * Not final, because it changes to the current item each time a recycled row is bound.
     */
    public PostsDatum post;

    public PostViewHolder(final PostsAdapter adapter, final View view, final PostMenuHandler clickListener, final PostMenuHandler longClickListener) {
        super(view);

        this.adapter = adapter;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // The row itself gets these handlers. Child views that have their own listener take the
        // tap instead, so this covers only the rest of the row.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        titleText = (TextView) view.findViewById(R.id.tvTitle);
        messageText = (TextView) view.findViewById(R.id.tvMsg);
        dateText = (TextView) view.findViewById(R.id.tvDT);
        newBadgeText = (TextView) view.findViewById(R.id.tVnew);
        iconView = (ImageView) view.findViewById(R.id.iVicon);
        alarmIcon = (ImageView) view.findViewById(R.id.iValarm);
        settingsButton = (ImageButton) view.findViewById(R.id.iBSettings);
    }

    @Override
    public final void onClick(final View view) {
        if (clickListener != null) {
            // post is null until the first bind, so a tap before binding passes null to openPost.
            clickListener.openPost(post);
        }
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (longClickListener != null) {
            longClickListener.showItemMenu(post);
        }
        // Returning true consumes the long press, so onClick does not also run for the same
        // gesture.
        return true;
    }
}
